/*
 * Pages full-screen through a list of photos, with one PhotoFragment per ImgWatchWrap, starting at
 * the tapped photo. setViewData reads the list and the start index from the intent, builds the
 * pager adapter, and wires up the back arrow.
 */
package com.sellaza.base.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sellaza.base.R
import com.sellaza.base.SimpleBaseActivity
import com.sellaza.base.bean.ImgWatchWrap
import com.sellaza.base.fragment.photo.PhotoFragment

class PhotoListActivity : SimpleBaseActivity() {
    /**
     * The page the pager opens on: the intent's "position" (the tapped photo), else 0.
     */
    var position: Int = 0
    var imgs:ArrayList<ImgWatchWrap> = arrayListOf()
    override fun requestLayoutId(): Int {
        return R.layout.activity_photo_list
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The caller must supply the photo list under the "userinfo" extra.
        imgs = intent.getParcelableArrayListExtra("userinfo")
        position = intent.getIntExtra("position", position)
        var adap = MyFragmentAdapter(imgs, this@PhotoListActivity.supportFragmentManager)
        findViewById<ViewPager>(R.id.vp_pager).adapter = adap
        // The adapter is set first, so the pager has pages when the start index is selected.
        findViewById<ViewPager>(R.id.vp_pager).currentItem = position
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }




    inner class MyFragmentAdapter(val list: ArrayList<ImgWatchWrap>, fm: FragmentManager): FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return list.size
        }

        /**
         * FragmentPagerAdapter calls this only for positions that do not have a fragment yet.
         */
        override fun getItem(position: Int): Fragment {
            return PhotoFragment.newInstance(list[position])
        }

    }
}
