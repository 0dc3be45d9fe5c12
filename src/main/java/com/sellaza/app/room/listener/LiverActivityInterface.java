package com.sellaza.app.room.listener;

import android.view.View;

import com.sellaza.base.bean.RemindDataModel;
import com.sellaza.base.bean.live.LiveModel;

/**
 * What the anchor's fragments ask of the broadcasting activity: start pushing, camera, mirror,
 * quality, beauty and screenshots.
 */
public interface LiverActivityInterface extends BaseRoomInterface {

    void startLiveNotice(LiveModel model, RemindDataModel remindDataModel);

    void getPushUrl(String pushUrl);

    void onMirrorTurn(boolean hasTurn);

    void onSelectVideoQuality(int index);

    void onSwitchCamera();

    void onUseBeauty(boolean isUseBeauty);

    void screenshots(View startView, View endView);

    void onBtnBack();
}
