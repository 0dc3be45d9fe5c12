package com.quararen.base.been;

import java.io.Serializable;

/**
 * PK state of a voice room.
 */
public class PkInfo implements Serializable {

    private int pk_status;

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }
}
