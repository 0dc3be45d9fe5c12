package com.quararen.base.service.room

import com.fenrinor.datasource.BaseReposity

/**
 * The voice room's service, as the room view models reach it (getRepo(RoomReposity::class.java).apiService).
 */
class RoomReposity : BaseReposity<RoomService>()
