package com.sellaza.base

/**
 * Account facts kept for the running app.
 */
object ConsConfig {
    /** 1 while the user is on a tourist (guest) account, else 0. */
    var tourist = 0
}
