package com.sellaza.base;

import com.sellaza.base.bean.PushAnchorUserBean;
import com.sellaza.base.bean.PushUserBean;

/**
 * The voice-chat pushes that arrive while the voice room is open: the room screen takes them from here
 * instead of a dialog.
 */
public class PushUserManage {

    private static PushAnchorUserBean pushUserData;
    private static PushUserBean pushData;

    /** An anchor's invite to this user. */
    public static void setPushUserData(PushAnchorUserBean data) {
        pushUserData = data;
    }

    public static PushAnchorUserBean getPushUserData() {
        return pushUserData;
    }

    /** A user pushed to this anchor. */
    public static void setPushData(PushUserBean data) {
        pushData = data;
    }

    public static PushUserBean getPushData() {
        return pushData;
    }
}
