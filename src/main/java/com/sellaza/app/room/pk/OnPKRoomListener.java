package com.sellaza.app.room.pk;

/**
 * The anchor's room, told by the PK dialogs and the PK link view what the anchor chose.
 */
public interface OnPKRoomListener {

    /** Invites anchor auid to a PK. */
    void startPk(String auid);

    /** Closes the PK link view (invitation withdrawn, answered or run out). */
    void cancelLinkPk();
}
