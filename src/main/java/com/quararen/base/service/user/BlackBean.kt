package com.quararen.base.service.user

/** Answer of UserService.checkIsBlack. */
class BlackBean {
    var black: Int = 0
}
