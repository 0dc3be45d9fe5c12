package com.sellaza.app.room.listener;

import android.view.View;

import com.sellaza.base.bean.RemindDataModel;
import com.sellaza.base.bean.live.LiveModel;

/**
 * The anchor's screen, told by its preparation and live pages what the anchor does.
 */
public interface LiverActivityInterface {

    /** The broadcast has started: the live page is shown with the room. */
    void startLiveNotice(LiveModel model, RemindDataModel remindDataModel);

    /** The push address has come: pushing starts. */
    void getPushUrl(String pushUrl);

    void closeRoom(boolean isForceClose);

    /** The account was banned: reason is shown before the broadcast ends. */
    void closeRoomLogin(String reason);

    void onMirrorTurn(boolean hasTurn);

    /** 1 standard, 2 high, 3 super definition. */
    void onSelectVideoQuality(int index);

    void onSwitchCamera();

    /** true hides the beauty panel, false shows it. */
    void onUseBeauty(boolean isUseBeauty);

    void screenshots(View startView, View endView);

    /** Back from the preparation page. */
    void onBtnBack();
}
