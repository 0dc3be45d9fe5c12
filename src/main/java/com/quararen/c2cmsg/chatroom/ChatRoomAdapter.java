/*
 * Adapter that feeds a list of IMMessage objects into a RecyclerView of chat rows. getItemViewType
 * maps each message's getMsgType code to a view-type int. onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder passes the message and three adapter-wide settings
 * (showTimeHeader, anchorId, lastReadTime) to the holder's bind. The settings are plain fields
 * read on each bind, so a setter only affects rows bound after it is called. Creating an adapter
 * resets the time-header state that all holders share.
 */
package com.quararen.c2cmsg.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.im.msg.IMMessage;
import com.quararen.c2cmsg.R;
import com.quararen.c2cmsg.chatroom.holder.ChatBaseHolder;
import com.quararen.c2cmsg.chatroom.holder.ChatPicHolder;
import com.quararen.c2cmsg.chatroom.holder.ChatTextHolder;
import com.quararen.c2cmsg.chatroom.holder.ChatUnknowHolder;
import com.quararen.c2cmsg.chatroom.holder.ChatVoiceHolder;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatBaseHolder> {
    private Context context;
    private List<IMMessage> messages;
    private boolean showTimeHeader;
    private long lastReadTime  = 0;
    public String anchorId = "";
    public ChatRoomAdapter(Context context, List<IMMessage> messages) {
        this.context = context;
        // The list is stored by reference, so changes the caller makes to it show up here once the
        // adapter is notified.
        this.messages = messages;
        // The time-header state in ChatBaseHolder is static, so without this reset a new chat
        // would inherit marked ids and thresholds from the previous one.
        ChatBaseHolder.resetTimeHeaders();
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Message codes map as 1 to text, 4 to voice and 3 to picture, and any other code goes to
        // unknown. The view-type ints are not the message codes: a voice message with code 4 gets
        // view type 3.
        if (messages.get(position).getMsgType() == 1) {
            return viewTypeText;
        } else if (messages.get(position).getMsgType() == 4) {
            return viewTypeVoice;
        } else if (messages.get(position).getMsgType() == 3) {
            return viewTypePic;
        }else{
            return viewTypeUnknown;
        }
    }
    /**
     * getItemViewType and onCreateViewHolder both read these fields, so the two stay in step.
     */
    public int viewTypeText = 1;
    public int viewTypePic = 2;
    public int viewTypeVoice = 3;
    public int viewTypeUnknown = 0;

    @NonNull
    @Override
    public ChatBaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeText) {
            return new ChatTextHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_text_item, viewGroup, false));
        } else if (viewType == viewTypeVoice) {
            return new ChatVoiceHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_sound_item, viewGroup, false));
        } else if (viewType == viewTypePic) {
            return new ChatPicHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_pic_item, viewGroup, false));
        } else if (viewType == viewTypeUnknown){
            return new ChatUnknowHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_unknow_item, viewGroup, false));

        }else {
            // A view type that matches none of the fields also gets the unknown holder, so a
            // holder is always returned.
            return new ChatUnknowHolder(LayoutInflater.from(context).inflate(R.layout.chat_message_unknow_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatBaseHolder chatBaseHolder, int i) {
        if (chatBaseHolder instanceof ChatTextHolder) {
            chatBaseHolder.bind(getMessageAt(i),showTimeHeader,anchorId,lastReadTime);
        }
        if (chatBaseHolder instanceof ChatVoiceHolder) {
            chatBaseHolder.bind(getMessageAt(i),showTimeHeader,anchorId,lastReadTime);
        }
        if (chatBaseHolder instanceof ChatPicHolder) {
            chatBaseHolder.bind(getMessageAt(i),showTimeHeader,anchorId,lastReadTime);
        }
    }


    /**
     * Selects the rule ChatBaseHolder.bind uses to mark time headers. True compares each message
     * with lastSentTime, and false compares it with lastReceivedTime.
     */
    public void setShowTimeHeader(boolean show){
        this.showTimeHeader=show;
    }

    /**
     * Messages with a timestamp later than this value are labelled unread. With 0, an own message
     * in a chat with an empty anchorId falls back to the IM peer-read flag.
     */
    public void  setLastReadTime(long lastReadTime){
        this.lastReadTime=lastReadTime;
    }

    private IMMessage getMessageAt(int position) {
        // -1 is RecyclerView.NO_POSITION, and it gives null rather than an index exception. Any
        // other out-of-range position still throws from List.get.
        if (position == -1)
            return null;
        IMMessage msg = messages.get(position);
        return msg;
    }

}
