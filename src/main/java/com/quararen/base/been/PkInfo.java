package com.quararen.base.been;

/**
 * PK state of a voice room.
 */
public class PkInfo {

    private int pk_status;

    public int getPk_status() {
        return pk_status;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }
}
