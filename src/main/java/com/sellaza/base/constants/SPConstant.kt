/*
 * Store names and key names, grouped by store, for user data and server configuration.
 */
package com.sellaza.base.constants

object SPConstant {


    object User {

        var SpName = "config:user"
        val KEY_USER_INFO = "user_info"
        val KEY_USER_LOGIN_MODEL = "USER_LOGIN_MODEL"
        val KEY_UID = "uid"

    }

    object Config {
        val SpName = "config:server"
        val KEY_ENVIRONMENT = "KEY_ENVIRONMENT"
        val UUID = "UUID0721"
    }

    object AppConfig {

    }


}
