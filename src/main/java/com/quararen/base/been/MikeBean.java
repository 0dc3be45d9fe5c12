package com.quararen.base.been;

/**
 * The mic seats after a gift, sent to the room so every client refreshes them.
 */
public class MikeBean {

    private String mike;
    private String own_mike;
    private Long serial_number;

    public String getMike() {
        return mike;
    }

    public void setMike(String mike) {
        this.mike = mike;
    }

    public String getOwn_mike() {
        return own_mike;
    }

    public void setOwn_mike(String own_mike) {
        this.own_mike = own_mike;
    }

    public Long getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(Long serial_number) {
        this.serial_number = serial_number;
    }
}
