package com.fenrinor.asbroom

/**
 * Follow state of the room's host for the current user, kept by AudioRoomManager.
 */
class FollowUserBean
