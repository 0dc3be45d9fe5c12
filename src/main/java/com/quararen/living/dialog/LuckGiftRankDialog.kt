package com.quararen.living.dialog

import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.git.GiftReposity

/** The room's lucky gift rank. */
class LuckGiftRankDialog : TextListDialog("幸运榜") {
    /**
     * Numbering follows list order from 1. With no room session the id is empty, and an empty
     * result shows the placeholder text.
     */
    override suspend fun load(repo: GiftReposity) =
        repo.getLuckRank(AudioRoomManager.roomSession?.roomId ?: "", UserInfoManager.getLoginToken())
            .mapIndexed { i, it -> "${i + 1}. ${it.nickname}  ${it.amount}" }.joinToString("\n").ifEmpty { "暂无" }
}
