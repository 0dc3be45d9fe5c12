/*
 * Receives action messages from ImMsgDispatcher once register adds it to the dispatcher's list,
 * and routes each one to the handler stored for its action number. When groupId is non-empty, only
 * messages whose group matches groupId or altGroupId reach a handler.
 */
package com.quararen.im.parser;

import android.text.TextUtils;

import com.quararen.im.ImMsgDispatcher;
import com.quararen.im.been.ActionMsgBean;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImActionMsgListener implements SysGroupImMsgLister {
    public String groupId = "";
    public String altGroupId = "";

    private HashMap<Integer, Function1<ActionMsgBean, Unit>> handlers =
            new HashMap<Integer, Function1<ActionMsgBean, Unit>>();
    public boolean registered = false;

    public ImActionMsgListener(String groupId) {

        this.groupId = groupId;

    }

    public ImActionMsgListener() {
    }

    public <T extends ActionMsgBean> ImActionMsgListener setHandler(int type, Function1<T, kotlin.Unit> cb) {
        // The raw cast drops the handler's bean type, so nothing checks that beans with this
        // action are of type T; a later call with the same type replaces the earlier handler.
        handlers.put(type, (Function1) cb);
        return this;
    }

    public void unregister() {
        registered = false;
        ImMsgDispatcher.INSTANCE.getActionListeners().remove(this);
    }

    public void register() {

        registered = true;
        ImMsgDispatcher.INSTANCE.getActionListeners().add(this);
    }

    @Override
    public final void onMessage(ActionMsgBean bean) {
        Function1<ActionMsgBean, Unit> handler = handlers.get(bean.getAction());

        if (!TextUtils.isEmpty(groupId)) {
            if (!((groupId.equals(bean.getImGroupId())) || (altGroupId.equals(bean.getImGroupId())))) {
                return;
            }
        }
        // Actions with no handler are ignored.
        if (handler != null) {
            handler.invoke(bean);
        }
    }


}
