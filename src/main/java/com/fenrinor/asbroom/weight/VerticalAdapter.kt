package com.fenrinor.asbroom.weight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Adapter of a vertical list of rooms, one layoutResId row per room.
 */
abstract class VerticalAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId)
