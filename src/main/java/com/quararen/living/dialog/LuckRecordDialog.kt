package com.quararen.living.dialog

import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.git.GiftReposity

/** The user's lucky gift record. */
class LuckRecordDialog : TextListDialog("中奖记录") {
    /**
     * A null list counts as empty. Each line is nickname then amount, with no numbering.
     */
    override suspend fun load(repo: GiftReposity) =
        (repo.getLuckRecord(UserInfoManager.getUid(), UserInfoManager.getLoginToken()).list ?: emptyList())
            .joinToString("\n") { "${it.nickname}  ${it.amount}" }.ifEmpty { "暂无" }
}
