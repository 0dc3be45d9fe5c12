/*
 * A group system message about muting or unmuting a user, parsed from the payload JSON of a custom
 * element into uid, auid and command.
 */
package com.sellaza.im.msg;

import com.sellaza.base.helper.UserInfoManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

/**
 * 禁言消息
 */
public class BannedMessage extends BaseGroupSystemMessage {

    public String uid;      //用户的uid
    public String auid;     //管理员的uid
    public String command;  //命令，如 add

    public BannedMessage(V2TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    public String getConvShowContent() {
        return getBannedStr(this);
    }


    @Override
    protected void parseData(JSONObject pack) {
        // optString yields an empty string for missing keys, so parsed fields are never null.
        uid =pack.optString("uid");
        auid = pack.optString("auid");
        command = pack.optString("command");
    }

    public BannedMessage(int userAction) {
        super(userAction);
    }

    /**
     * 自己的禁言提示，不是自己的消息时为空
     */
    public String getBannedStr(BannedMessage titleMessage) {
        // Returns text only when uid equals the logged-in user's id: one fixed string when command
        // is "add", another for any other command, including an empty one. For other users the
        // result is empty.
        if (titleMessage.uid != null && titleMessage.uid.equals(UserInfoManager.INSTANCE.getUserIdtoString())){
            if ("add".equals(command)){
                //是禁令
                return "\u60a8\u5df2\u88ab\u7981\u8a00";
            }
          return "\u60a8\u5df2\u88ab\u89e3\u7981";
        }
        return "";
    }
}
