/*
 * Shows the current user's charm level. onResume asks the LevelViewModel for level info by user
 * id, and the getLevelInfo observer stores the result, loads the avatar, fills the experience
 * texts and circular progress, and styles the level badge. The close icon finishes the host
 * activity.
 */
package com.sellaza.app.outroom.level

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer

import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.BaseFragment
import com.sellaza.base.bean.LevelModel
import com.sellaza.base.env.EnvironmentConfig
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.WidgetBgUtils
import com.sellaza.base.viewmodel.LevelViewModel

class CharmFragment : BaseFragment<LevelViewModel>() {

    private lateinit var levelModel: LevelModel;
    override fun setViewData(savedInstanceState: Bundle?) {
    }

    private fun setLevelStyle() {
        requireView().findViewById<TextView>(R.id.tv_my_ex_value).setText(levelModel.charm_exp.toString())
        requireView().findViewById<TextView>(R.id.tv_mylevel_need).setText(levelModel.charm_nextexp.toString())
        // Progress is points earned out of earned plus still needed, scaled to 0–100; with
        // charm_exp 30 and charm_nextexp 70 it is 100*30/100 = 30.
        var pro: Float = (100 * levelModel.charm_exp.toString().toFloat()) / (levelModel.charm_exp.toString().toFloat() + levelModel.charm_nextexp.toString().toFloat())
        requireView().findViewById<ProgressBar>(R.id.circle_progress_bar).setProgress(pro.toInt())
    }

    override fun initView(rootView: View?) {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener(View.OnClickListener() {
            activity?.finish()
        })
    }

    override fun initData(argments: Bundle?) {
    }

    override fun observeLiveData() {
        viewModel.getLevelInfo.observe(this, Observer {
            if (it != null) {
                // Assigned before setLevelStyle runs, because that method reads this lateinit
                // field.
                levelModel = it;
                GlideHelper.loadCircleHead(requireView().findViewById<ImageView>(R.id.ivAvatar), EnvironmentConfig.STATIC + it.avatar)
                setLevelStyle()
                val tv = requireView().findViewById<TextView>(R.id.tvLevel)
                WidgetBgUtils.setCharmLevelBg(tv,levelModel.charm_lev.toInt())
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_my_charm
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the level info is requested again each time the screen comes
        // back.
        viewModel.getLevelInfo(UserInfoManager.getUserIdtoString())
    }
}
