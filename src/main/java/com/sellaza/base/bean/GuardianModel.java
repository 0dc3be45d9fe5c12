package com.sellaza.base.bean;

import java.io.Serializable;

/**
 * One of the top three guardians on a profile.
 */
public class GuardianModel implements Serializable {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
