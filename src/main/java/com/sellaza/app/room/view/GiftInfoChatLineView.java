/*
 * Shows a vertical scrolling list of gift notices. The backing list is handed to the adapter at
 * construction, so the view and the adapter share it. addGiftInfoMsg appends to that list, reports
 * a single insertion at the end and scrolls the new notice into view. cleanList empties the list
 * and refreshes the whole adapter.
 */
package com.sellaza.app.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.living.view.ChatLineRecyclerView;
import com.sellaza.app.R;
import com.sellaza.app.adapter.GiftInfoMsgOtherAdapter;
import com.sellaza.app.model.GiftInfoMsgModel;
import com.sellaza.base.bean.live.LiveModel;

import java.util.ArrayList;

public class GiftInfoChatLineView extends RelativeLayout {

    protected Context context;
    protected ChatLineRecyclerView giftInfoChatLine;
    protected LinearLayoutManager llChatLineManager;
    protected GiftInfoMsgOtherAdapter msgAdapter;
    private ArrayList<GiftInfoMsgModel> giftInfoMsgs = new ArrayList<>();

    public GiftInfoChatLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(getContext(), R.layout.live_room_giftinfo_chatline, null);
        this.addView(view);
        giftInfoChatLine = view.findViewById(R.id.giftInfoChatLine);
        llChatLineManager = new LinearLayoutManager(this.getContext());
        llChatLineManager.setOrientation(RecyclerView.VERTICAL);
        giftInfoChatLine.setLayoutManager(llChatLineManager);
        msgAdapter = new GiftInfoMsgOtherAdapter(context, R.layout.gift_info_msg, giftInfoMsgs);
        giftInfoChatLine.setAdapter(msgAdapter);
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * 滚动RecyclerView到指定位置
     */
    private void moveToPosition(int position) {
        // Handles three cases. At or above the first visible item, it scrolls straight to the
        // position. Inside the visible range, it scrolls by the child's top so the item lands at
        // the top: with first 3 and target 5, child index 2 is used. Below the last visible item,
        // it scrolls straight to the position.
        int firstItem = llChatLineManager.findFirstVisibleItemPosition();
        int lastItem = llChatLineManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            giftInfoChatLine.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = giftInfoChatLine.getChildAt(position - firstItem).getTop();
            giftInfoChatLine.scrollBy(0, top);
        } else {
            giftInfoChatLine.scrollToPosition(position);
        }
    }


    public void setLiveModel(LiveModel currentLiveModel) {
        // Sets the adapter's field directly; rows already on screen are not rebound here.
        msgAdapter.currentLiveModel = currentLiveModel;
    }

    public void addGiftInfoMsg(GiftInfoMsgModel model) {
        giftInfoMsgs.add(model);
        if (msgAdapter != null) {
            // The item count is read after the add, so count minus 1 is the index of the new item.
            msgAdapter.notifyItemInserted(msgAdapter.getItemCount() - 1);
            moveToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    public void cleanList() {
        if (giftInfoMsgs != null) {
            giftInfoMsgs.clear();
            if (msgAdapter != null) {
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

}
