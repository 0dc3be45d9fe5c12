package com.fenrinor.asbroom

/**
 * Role of a user in the room: 0 visitor, 1 manager, 2 owner.
 */
enum class RoleType(val value: Int) {
    /**
     * Declaration order differs from value, so read value, not ordinal.
     */
    type_room_owner(2),
    type_room_visitor(0),
    type_room_manager(1);
}
