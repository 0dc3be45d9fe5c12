/*
 * Shows the user's own level with three reward tiers. onResume calls showUpgradeLevel on the
 * LevelViewModel. The getMyLevelInfo observer stores the model, fills the avatar, point texts,
 * progress and badge, labels three tiers from the model's process list, and picks a progress
 * image. Tapping a claimable tier shows a loading dialog and calls upgradeCoin. The getupgradeCoin
 * observer then closes the dialog and, on success, repeats the showUpgradeLevel request.
 */
package com.sellaza.app.outroom.level

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer

import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.BaseFragment
import com.sellaza.base.bean.LevelMyModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.WidgetBgUtils
import com.sellaza.base.viewmodel.LevelViewModel
import com.sellaza.base.widget.LoadingDialog
import com.quararen.toast.ToastUtil

class MineLevelFragment : BaseFragment<LevelViewModel>(), View.OnClickListener {

    private lateinit var levelModel: LevelMyModel

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    private fun setLevelStyle() {
        requireView().findViewById<TextView>(R.id.tv_my_ex_value).setText(levelModel.current_point.toString())
        requireView().findViewById<TextView>(R.id.tv_mylevel_need).setText(levelModel.next_point.toString())
        // Takes current_point over current plus next points, then multiplies by 100 below; with 40
        // and 60 that is 0.4, so the bar is set to 40. When both are zero the float division gives
        // NaN, which toInt turns into 0.
        var proInt: Float =
            (levelModel.current_point.toFloat() / (levelModel.current_point + levelModel.next_point))
        var pro = 100 * proInt
        requireView().findViewById<ProgressBar>(R.id.circle_progress_bar).setProgress(pro.toInt())
    }

    override fun initView(rootView: View?) {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener(View.OnClickListener() {
            activity?.finish()
        })
    }

    override fun initData(argments: Bundle?) {
    }

    private var type = 0
    override fun observeLiveData() {
        viewModel.getMyLevelInfo.observe(this, Observer {
            if (it != null) {
                levelModel = it;
                GlideHelper.loadCircleHead(
                    requireView().findViewById<ImageView>(R.id.ivAvatar),
                    it.avatar
                )
                setLevelStyle()
                val tv = requireView().findViewById<TextView>(R.id.tvLevel)
                WidgetBgUtils.setMinelLevelBg(tv, levelModel.current_level)

                // The process list must hold at least three entries, read by index 0 to 2 as the
                // left, middle and right tiers. A shorter list throws here, after the avatar and
                // progress are already drawn but before any tier label is set.
                val pro1 = levelModel.process.get(0) as LevelMyModel.ProcessBean
                val pro2 = levelModel.process.get(1) as LevelMyModel.ProcessBean
                val pro3 = levelModel.process.get(2) as LevelMyModel.ProcessBean


                requireView().findViewById<TextView>(R.id.tvL).setText("Lv." + pro1.level)
                requireView().findViewById<TextView>(R.id.tvM).setText("Lv." + pro2.level)
                requireView().findViewById<TextView>(R.id.tvR).setText("Lv." + pro3.level)

                // Each tier's status decides its label, colours, lock image and tap action. The
                // index picks which tier's drawables to use, and the tier level is the value a
                // claim sends.
                refresh(
                    pro1.status,
                    requireView().findViewById<TextView>(R.id.tvLevel1),
                    requireView().findViewById<ImageView>(R.id.ivLevel1), 0, pro1.level
                )

                refresh(
                    pro2.status,
                    requireView().findViewById<TextView>(R.id.tvLevel2),
                    requireView().findViewById<ImageView>(R.id.ivLevel2), 1, pro2.level
                )
                refresh(
                    pro3.status,
                    requireView().findViewById<TextView>(R.id.tvLevel3),
                    requireView().findViewById<ImageView>(R.id.ivLevel3), 2, pro3.level
                )

                // Picks the first tier whose level is at least the current level. With tiers 10,
                // 20 and 30, level 15 gets my_level_2, and any level above 20 gets my_level_3.
                var l=levelModel.current_level
                if (l<=pro1.level) {
                    requireView().findViewById<ImageView>(R.id.ivPro)
                        .setImageResource(R.drawable.my_level_1)
                }else if (l<=pro2.level){
                    requireView().findViewById<ImageView>(R.id.ivPro)
                        .setImageResource(R.drawable.my_level_2)
                }else{
                    requireView().findViewById<ImageView>(R.id.ivPro)
                        .setImageResource(R.drawable.my_level_3)
                }
            }
        })
        viewModel.getupgradeCoin.observe(this, Observer {
            // Closes the dialog opened by a claim tap, whether the claim succeeded or not.
            LoadingDialog.getInstance().cancelLoadingDialog()
            if (it) {
                viewModel.showUpgradeLevel(UserInfoManager.getUserIdtoString())
            }
        })
    }

    /**
     * Only iv_back has an action, which closes the host activity; other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                activity?.finish()
            }
            else -> {

            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_my_level
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the tier data is requested again after returning to the screen.
        viewModel.showUpgradeLevel(UserInfoManager.getUserIdtoString())
    }

    /**
     * Sets one tier's views for status 0, 1 or 2; any other status leaves them as they were. posi
     * 0 and 1 select the first and second tier drawables, and any other value falls through to the
     * third.
     */
    fun refresh(state: Int, text: TextView, image: ImageView, posi: Int, level: Int) {
        when (state) {
            // 0: claimable, 1: claimed, 2: locked
            0 -> {
                text.setText("可领取")
                text.setTextColor(Color.parseColor("#ffffffff"))
                text.setBackgroundResource(R.drawable.ahe_rect_get)
                if (posi == 0) {
                    image.setImageResource(R.drawable.my_level1_unlock)
                } else if (posi == 1) {
                    image.setImageResource(R.drawable.my_level2_unlock)
                } else {
                    image.setImageResource(R.drawable.my_level3_unlock)
                }
                // setOnClickListener replaces the previous listener, so re-rendering a tier never
                // stacks claim requests. The level is sent as a string, and the answer arrives
                // through getupgradeCoin.
                text.setOnClickListener(View.OnClickListener() {
                    LoadingDialog.getInstance().showLoadingDialog(activity, "请稍后...")
                    viewModel.upgradeCoin(
                        UserInfoManager.getUserIdtoString(),
                        level.toString()
                    )
                })

            }
            1 -> {
                text.text = "已领取"
                text.setTextColor(Color.parseColor("#ff8a8a8a"))
                // Removes the background set for the claimable state, since the same views are
                // reused when a tier's status changes.
                text.setBackgroundResource(0)
                if (posi == 0) {
                    image.setImageResource(R.drawable.my_level1_unlock)
                } else if (posi == 1) {
                    image.setImageResource(R.drawable.my_level2_unlock)
                } else {
                    image.setImageResource(R.drawable.my_level3_unlock)
                }
                text.setOnClickListener(View.OnClickListener() {
                    ToastUtil.show(context, "已领取")
                })
            }
            2 -> {
                text.text = "未解锁"
                text.setTextColor(Color.parseColor("#ff000000"))
                text.setBackgroundResource(0)
                if (posi == 0) {
                    image.setImageResource(R.drawable.my_level1_lock)
                } else if (posi == 1) {
                    image.setImageResource(R.drawable.my_level2_lock)
                } else {
                    image.setImageResource(R.drawable.my_level3_lock)
                }
                // Locked tiers only show a toast on tap and send no request.
                text.setOnClickListener(View.OnClickListener() {
                    ToastUtil.show(context, "未解锁")
                })

            }
        }
    }
}
