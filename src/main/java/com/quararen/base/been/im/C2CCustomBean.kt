package com.quararen.base.been.im

/**
 * Custom content of a private chat message (gift, invite, ...).
 */
class C2CCustomBean
