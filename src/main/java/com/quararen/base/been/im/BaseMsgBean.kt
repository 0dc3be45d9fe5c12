/*
 * Generic IM message wrapper: action mirrors userAction, both group IDs always resolve to the
 * configured big-group ID, and msg carries an optional payload of type T.
 */
package com.quararen.base.been.im

import com.quararen.base.config.EnvironmentConfig
import com.quararen.im.been.ActionMsgBean

class BaseMsgBean<T> : ActionMsgBean {

    override val action: Int
        get() = userAction


    var userAction: Int = 0
    var msg: T? = null

    override val groupId: String
        get() = EnvironmentConfig.getInstance().settings.imBigGroupID

    override val imGroupId: String
        get() = EnvironmentConfig.getInstance().settings.imBigGroupID
}
