/*
 * Fills its TextListDialog with a fixed text and never calls the gift repository.
 */
package com.quararen.living.dialog

import com.quararen.base.service.git.GiftReposity

/** How chests work. */
class ChestExplainDialog : TextListDialog("宝箱说明") {
    override suspend fun load(repo: GiftReposity) = "开启宝箱花费宝箱价格的花朵，随机开出礼物，礼物放入背包。"
}
