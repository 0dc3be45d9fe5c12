/*
 * Builds the one-line text of each gift or reward message in a RecyclerView row, writing it into
 * the single gift_info_msg text view. The item's type picks the wording and, with fromType, the
 * text colour and background drawable. Types 1, 2, 50001 and 3 each use a fixed template. Any
 * other type falls to a last branch that shows either a winning line or a "sent to" line. The
 * caller sets the public currentLiveModel, and only that last branch reads it. Every branch sets
 * both colour and background, so a recycled row keeps nothing from its previous item.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.app.model.GiftInfoMsgModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.helper.UserInfoManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GiftInfoMsgOtherAdapter extends CommonAdapter<GiftInfoMsgModel> {

    /**
     * Set from outside the adapter. In the last branch, a null value makes the receiver always
     * show by name rather than as the host.
     */
    public LiveModel currentLiveModel;

    public GiftInfoMsgOtherAdapter(Context context, int layoutId, List<GiftInfoMsgModel> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder viewHolder, GiftInfoMsgModel item, int position) {
        // A null item returns before anything is set, so the row keeps whatever it last showed.
        if (item == null) {
            return;
        }
        if (item.getType() == 1) {

            // fromType 0 gets yellow text on room_item_bg. Any other value gets white text on the
            // yellow background.
            if (item.getFromType() == 0) {
                viewHolder.setTextColor(R.id.gift_info_msg, Color.parseColor("#FFEB8E"));
                viewHolder.setBackgroundRes(R.id.gift_info_msg, R.drawable.room_item_bg);
            } else {
                viewHolder.setTextColor(R.id.gift_info_msg, Color.parseColor("#FFFFFF"));
                viewHolder.setBackgroundRes(R.id.gift_info_msg, R.drawable.room_item_bg_yellow);
            }
            viewHolder.setText(R.id.gift_info_msg, item.getSenderName() + "  在  " + item.getReceiveName() +
                    "直播间送出了 " + item.getGiftName());

        } else if (item.getType() == 2) {

            //发送人信息
            if (item.getFromType() == 0) {
                viewHolder.setTextColor(R.id.gift_info_msg, Color.parseColor("#FFFFFF"));
                viewHolder.setBackgroundRes(R.id.gift_info_msg, R.drawable.room_item_chat_bg);

                // The gift name is hidden from others only for mysterious gifts. With
                // is_mysterious 1 and a uid that is not the current user's id, plain text without
                // the gift name is shown. The sender sees the named version. A uid that is not
                // numeric makes parseInt throw NumberFormatException.
                if (item.isIs_mysterious() == 1 && Integer.parseInt(item.getUid()) != UserInfoManager.INSTANCE.getUserId()) {
                    viewHolder.setText(R.id.gift_info_msg, item.getSenderName() + "送出了 神秘礼物 中了 " + item.getMultiple() + "倍大奖");
                } else {
                    // Html.fromHtml lets only the verbs show in gold (#FFD700) while the names
                    // keep the view's white colour.
                    Spanned senderMsg =
                            Html.fromHtml(item.getSenderName() +
                                    "  <font color='#FFD700'>送出了</font>" + item.getGiftName() +
                                    "<font color='#FFD700'>中了</font>" + item.getMultiple() + "倍");
                    ((TextView) viewHolder.getView(R.id.gift_info_msg)).setText(senderMsg);

                }
            } else {
                viewHolder.setTextColor(R.id.gift_info_msg, Color.parseColor("#FFFFFF"));
                viewHolder.setBackgroundRes(R.id.gift_info_msg, R.drawable.room_item_bg_yellow);

                // Same mysterious-gift rule as the fromType 0 branch, with different wording and
                // the yellow background.
                if (item.isIs_mysterious() == 1 && Integer.parseInt(item.getUid()) != UserInfoManager.INSTANCE.getUserId()) {
                    viewHolder.setText(R.id.gift_info_msg, item.getSenderName() + "在当前直播间送出 神秘礼物 中奖 " + item.getMultiple() + "倍");
                } else {
                    Spanned senderMsg =
                            Html.fromHtml(item.getSenderName() +
                                    "  <font color='#FFD700'>送出了</font>" + item.getGiftName() +
                                    "<font color='#FFD700'>中了</font>" + item.getMultiple() + "倍");
                    ((TextView) viewHolder.getView(R.id.gift_info_msg)).setText(senderMsg);

                }
            }

        } else if (item.getType() == 50001) {//寻宝


            viewHolder.setTextColor(R.id.gift_info_msg, Color.parseColor("#FFFFFF"));
            viewHolder.setText(R.id.gift_info_msg, item.getSenderName() + "在当前直播间寻宝获得： " + item.getGiftName());
            viewHolder.setBackgroundRes(R.id.gift_info_msg, R.drawable.room_item_bg_red);


        } else if (item.getType() == 3) {//女神
            viewHolder.setTextColor(R.id.gift_info_msg, Color.parseColor("#FFFFFF"));
            viewHolder.setText(R.id.gift_info_msg, item.getSenderName() + "在当前直播间获得： " + item.getGiftName() + "女神奖励" + item.getPrice());
            viewHolder.setBackgroundRes(R.id.gift_info_msg, R.drawable.room_item_bg_blue);


        } else {

            TextView giftInFoMsg = (TextView) viewHolder.getView(R.id.gift_info_msg);
            viewHolder.setTextColor(R.id.gift_info_msg, Color.parseColor("#FFFFFF"));
            viewHolder.setBackgroundRes(R.id.gift_info_msg, R.drawable.room_item_bg);

            boolean isHost = true;
            // Only multiple is null-checked; a null or non-numeric price makes Integer.valueOf
            // throw. Both limits are strict. Multiple "600" with price "3000" shows the winning
            // line. Multiple "600" with price "2000" falls to the "sent to" line.
            if (item.getMultiple() != null && Integer.valueOf(item.getMultiple()) > 500 && Integer.valueOf(item.getPrice()) > 2000) {
                Spanned senderMsg =
                        Html.fromHtml(item.getSenderName() +
                                "  <font color='#FFD700'>送出了</font>" + item.getGiftName() +
                                "<font color='#FFD700'>中了</font>" + item.getMultiple() + "倍");
                giftInFoMsg.setText(senderMsg);

            } else {

                // isHost starts true. So with a live model present and a null receiver name, the
                // receiver is still shown as the host.
                if (currentLiveModel != null) {
                    String anter = item.getReceiveName();
                    String host = currentLiveModel.getHost().getUsername();
                    if (anter != null) {
                        isHost = anter.equals(host);
                    }
                } else {
                    isHost = false;
                }

                //接收人信息
                String reveive = isHost ? "主播" : item.getReceiveName()
                        + "用户";

                Spanned giftScreenMsg = Html.fromHtml(item.getSenderName() +
                        "  <font color='#FFD700'>送给</font>" + reveive +
                        "<font color='#FFD700'>" + item.getGiftName() + item.getGiftCount() + "个</font>");

                giftInFoMsg.setText(giftScreenMsg);


            }


        }

    }
}
