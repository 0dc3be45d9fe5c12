/*
 * Registers a photo-clipping screen under the router path /clip_photo; it shows activity_clip and
 * holds a routed photo path.
 */
package com.sellaza.base.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sellaza.base.R
import com.sellaza.base.SimpleBaseActivity
import kotlin.jvm.JvmField

/**
 * 剪切图片
 */
@Route(path = "/clip_photo")
class ClipActivity: SimpleBaseActivity() {

    @JvmField @Autowired(name = "/clip_photo_path")
    var photoPath: String = ""

    override fun requestLayoutId(): Int {
        return R.layout.activity_clip
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }
}
