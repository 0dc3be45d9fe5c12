package com.sellaza.base.bean.pk;

/**
 * Answer to accepting (1) or refusing a PK invitation.
 */
public class ResponsePKBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
