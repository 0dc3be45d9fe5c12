package com.sellaza.app.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.app.R;
import com.sellaza.app.adapter.ChatMsgOhterAdapter;
import com.sellaza.app.funaction.AdapterCallBack;
import com.sellaza.app.model.ChatLineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's chat lines: system notices, entries, chat and gift lines, newest at the bottom.
 */
public class ChatLineView extends RelativeLayout {
    /** Older lines are dropped past this count. */
    private static final int MAX_LINES = 200;
    private final List<ChatLineModel> lines = new ArrayList<>();
    private final RecyclerView recyclerView;
    private ChatMsgOhterAdapter adapter;

    public ChatLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_room_chatline, this);
        recyclerView = findViewById(R.id.chatRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /** isLiver: the anchor's own room; callBack gets taps on a line's user and on "welcome". */
    public void init(boolean isLiver, AdapterCallBack callBack) {
        adapter = new ChatMsgOhterAdapter(getContext(), R.layout.item_chat_line, lines, isLiver, callBack);
        recyclerView.setAdapter(adapter);
    }

    public void addChatLine(ChatLineModel model) {
        if (model == null) {
            return;
        }
        lines.add(model);
        if (lines.size() > MAX_LINES) {
            lines.remove(0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(lines.size() - 1);
        }
    }

    /** Adds a line of userAction (10: system notice) with the text. */
    public void buildMsgModle(int userAction, String normalMsg, String nickName) {
        ChatLineModel model = new ChatLineModel();
        model.userAction = userAction;
        model.normal_Msg = normalMsg;
        model.nickName = nickName;
        addChatLine(model);
    }

    public List<ChatLineModel> getLines() {
        return lines;
    }

    public void clear() {
        lines.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
