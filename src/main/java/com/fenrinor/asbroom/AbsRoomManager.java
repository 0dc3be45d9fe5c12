package com.fenrinor.asbroom;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current room of the app (at most one): its session, the user's role, the PK stage and
 * whether the room is shown or minimised. State changes are told to the registered monitors.
 */
public abstract class AbsRoomManager {

    private RoomSession roomSession;
    private RoleType roleType = RoleType.type_room_visitor;
    private PkType pkType = PkType.status_in_normal;
    private RoomStatus roomStatus = RoomStatus.status_none;
    private final CopyOnWriteArrayList<RoomStatusMonitor> monitors = new CopyOnWriteArrayList<>();

    public RoomSession getRoomSession() {
        return roomSession;
    }

    public void setRoomSession(RoomSession roomSession) {
        this.roomSession = roomSession;
    }

    public RoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(RoleType roleType) {
        this.roleType = roleType;
    }

    public PkType getPkType() {
        return pkType;
    }

    public void setPkType(PkType pkType) {
        this.pkType = pkType;
    }

    public RoomStatus getRoomStatus() {
        return roomStatus;
    }

    public void addMonitor(RoomStatusMonitor monitor) {
        if (!monitors.contains(monitor)) {
            monitors.add(monitor);
        }
    }

    public void removeMonitor(RoomStatusMonitor monitor) {
        monitors.remove(monitor);
    }

    /** The user is now in roomSession's room. */
    public void disPatchChangeRoom(RoomSession roomSession) {
        this.roomSession = roomSession;
        roomStatus = RoomStatus.status_in_room;
        for (RoomStatusMonitor m : monitors) {
            m.onRoomSessionChange(roomSession);
        }
    }

    /** The room screen was left while the user stays in the room. */
    public void disPatchMinWindow() {
        roomStatus = RoomStatus.status_min_window;
        for (RoomStatusMonitor m : monitors) {
            m.onMinimizeWindow();
        }
    }

    /** The minimised room is shown again. */
    public void disPatchResumeFromMin() {
        roomStatus = RoomStatus.status_in_room;
        for (RoomStatusMonitor m : monitors) {
            m.onResumeFromMin(roomSession);
        }
    }

    /** The user has left the room. */
    public void disPatchCloseRoom() {
        roomSession = null;
        roleType = RoleType.type_room_visitor;
        pkType = PkType.status_in_normal;
        roomStatus = RoomStatus.status_none;
        for (RoomStatusMonitor m : monitors) {
            m.onCloseRoom();
        }
    }
}
