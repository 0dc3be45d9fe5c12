/*
 * Holds one invitation's ids, name, cover and owner flag in public fields, and is Serializable so
 * it travels as one object.
 */
package com.sellaza.base.bean.live;

import java.io.Serializable;

/**
 * 邀请信息
 */

public class InviteModel implements Serializable {
    public int id;
    public String name;
    public String cover;
    public String userId;
    public String invited_log_id;
    public String group_id;
    public boolean is_owner;
    public String organize_id;
}
