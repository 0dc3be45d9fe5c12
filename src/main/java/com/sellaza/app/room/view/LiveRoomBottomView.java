package com.sellaza.app.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sellaza.app.R;

/**
 * The room's bottom bar: chat, gift, share, the right panel and close for a viewer; beauty, PK,
 * reward and tools for the anchor. Taps go to the listener set with setOnBottomClickListener.
 */
public class LiveRoomBottomView extends RelativeLayout {
    private static final int[] VIEWER = {R.id.btnGift, R.id.btnShare, R.id.btnRightMore};
    private static final int[] ANCHOR = {R.id.btnBeauty, R.id.btnPK, R.id.btnReward, R.id.btnTools};
    private static final int[] ALL = {R.id.btnChat, R.id.btnGift, R.id.btnShare, R.id.btnRightMore,
            R.id.btnClose, R.id.btnBeauty, R.id.btnPK, R.id.btnReward, R.id.btnTools, R.id.btnEggy};

    public LiveRoomBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_room_bottomview, this);
    }

    public void setOnBottomClickListener(View.OnClickListener listener) {
        for (int id : ALL) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /** Shows the anchor's buttons (isLiver) or the viewer's. */
    public void initData(boolean isLiver) {
        for (int id : VIEWER) {
            findViewById(id).setVisibility(isLiver ? GONE : VISIBLE);
        }
        for (int id : ANCHOR) {
            findViewById(id).setVisibility(isLiver ? VISIBLE : GONE);
        }
    }

    public void showPKBtn(boolean show) {
        findViewById(R.id.btnPK).setVisibility(show ? VISIBLE : GONE);
    }
}
