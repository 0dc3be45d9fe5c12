/*
 * Backs the profile-editing screen: it loads the user's profile through the view model, shows each
 * field in a row view, lets the user change fields through pickers, child screens and a camera or
 * album picker, and sends the edited values back on save. onResume asks the view model for profile
 * data unless a child screen has just returned, and the getMultInfo observer fills the rows.
 * Pickers and onActivityResult then overwrite rows and the fields sexType, strTime, provinceStr
 * and cityStr, which updataInfo reads together with the row text. setViewData must run before any
 * picker opens, because it fills the province data and option lists the pickers show.
 */
package com.sellaza.app.outroom.editinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.Observer

import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.picker.OptionPicker.OnOptionPickListener
import cn.qqtheme.framework.util.ConvertUtils

import com.alibaba.fastjson.JSON
import com.fenrinor.mediapicker.PickCallback
import com.fenrinor.mediapicker.Size
import com.sellaza.app.R
import com.sellaza.app.activity.FragmentMgrActivity
import com.sellaza.app.funaction.DialogCallback
import com.sellaza.app.outroom.viewmodel.EditInfoViewModel
import com.sellaza.app.utils.DelHtml
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.ScreenUtils
import com.sellaza.app.utils.ToastUtils
import com.sellaza.base.BaseFragment
import com.sellaza.base.activity.AlbumActivity
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.MultInfoModel
import com.sellaza.base.helper.UserInfoManager
import com.quararen.matisse.KdMatisse

import kotlinx.android.synthetic.main.fragment_edit_info.*

import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Handles every row tap itself through onClick, and receives the avatar dialog's camera or album
 * choice through DialogCallback.
 */
class EditInfoFragemnt : BaseFragment<EditInfoViewModel>(), View.OnClickListener, DialogCallback {

    private lateinit var itemBirthday:EditItemView;

    private lateinit var strNickName: String
    /**
     * Sex code sent on save: "1" for the first sex option and "2" for any other choice.
     */
    private var sexType = "1"
    /**
     * Holds either the age taken from the login info or a year-month-day string from the date
     * picker, and is sent as is on save.
     */
    private var strTime = "0"
    private var yySignUrl: String? = ""
    private var isFirst: Boolean = true;
    override fun requestLayoutId(): Int = R.layout.fragment_edit_info

    override fun initView(rootView: View?) {

        try {
            itemBirthday = rootView!!.findViewById(R.id.itemBirthday) as EditItemView;
        } catch (e: Exception) {
            val str=e.message
        }
        // Every clickable row routes to onClick on this fragment, which dispatches on the view id.
        itemBirthday.setOnClickListener(this)
        headImage.setOnClickListener(this)

        ivClose.setOnClickListener(this)
        tvSave.setOnClickListener(this)

        itemSign.setOnClickListener(this)
        itemWeight.setOnClickListener(this)
        itemHeight.setOnClickListener(this)
        itemTag.setOnClickListener(this)
        itemSex.setOnClickListener(this)
        itemLocation.setOnClickListener(this)
        itemCareer.setOnClickListener(this)
        ivPhoto1.setOnClickListener(this)
        ivPhoto2.setOnClickListener(this)
        ivPhoto3.setOnClickListener(this)
        ivPhoto4.setOnClickListener(this)

        tvTitle.text = "编辑资料"
        initViews()
    }

    /**
     * 0 hides the review badge and allows avatar taps in onClick; any other value shows the badge
     * and makes head-image taps do nothing.
     */
    private var avatarstatus = 0
    override fun observeLiveData() {
        viewModel.getMultInfo.observe(this, Observer<CommonParseModel<MultInfoModel>> {
            // A null emission is ignored, so the rows keep whatever they showed before.
            if (it == null) return@Observer

            // The fetched profile is cached in UserInfoManager before the rows are filled from it.
            UserInfoManager.updateUserInfoToEdit(it.data)
            val bean = it.data
            avatarstatus = bean.avatarstatus
            if (avatarstatus == 0) {
                ivAudit.visibility = View.GONE
            } else {
                ivAudit.visibility = View.VISIBLE
            }

                GlideHelper.loadCircle(headImage, bean.avatar)
                val sex = bean.sex
                if (sex == "1") {
                    itemSex.rightContent = "男"
                } else {
                    itemSex.rightContent = "女"
                }
                itemConstell.rightContent = bean.constellation
                itemCareer.rightContent = bean.occupation
                itemHeight.rightContent = bean.height
                itemWeight.rightContent = bean.weight
                yySignUrl=bean.yy_sign
                if(yySignUrl!!.length==0){
                    showAddVoice(true)
                }else{
                    showAddVoice(false)
                }
                // Taking the server's sex code means a save without using the sex picker keeps the
                // current value.
                sexType = sex.toString()
                // The birthday row shows the age from the login info rather than a value from the
                // profile bean, and the !! throws if no login info is stored.
                val age = UserInfoManager.getLoginInfo()!!.age
                strTime = age
                itemBirthday.rightContent = strTime
                // provinceStr and cityStr are not set here, so a save sends them empty unless the
                // location picker was used first.
                itemLocation.rightContent = bean.province + " " + bean.city
                itemNickname.rightContent = bean.nickname

                // An empty or null signature shows the placeholder, which updataInfo maps back to
                // an empty string before saving.
                if (bean.sign.isNullOrEmpty()) {
                    itemSign.rightContent = "请填写签名"
                } else {
                    itemSign.rightContent = bean.sign
                }

        })

        // True reloads the head image from the cached user avatar; false or null changes nothing.
        viewModel.uploadAvatarLiveData.observe(this, Observer<Boolean> {
            it?.let {
                if (it) GlideHelper.loadCircle(headImage, UserInfoManager.getUserInfo()?.avatar)
            }

        })
        // A non-empty URL means the avatar passed checking: it is shown and the review badge
        // hidden.
        viewModel.uploadAvatarChecked.observe(this, Observer<String> {

            if (!it.isNullOrEmpty()) {
                ivAudit.visibility = View.GONE
                GlideHelper.loadCircle(headImage, it)

            }
        })

        // A non-empty URL means the avatar is under review: it is shown along with the review
        // badge.
        viewModel.uploadAvatarChecking.observe(this, Observer<String> {
            if (!it.isNullOrEmpty()) {
                GlideHelper.loadCircle(headImage, it)
                ivAudit.visibility = View.VISIBLE

            }
        })

        // Only code 200 shows the toast and resets the voice state; other codes are silent.
        viewModel.deleteMediaLiveData.observe(this, Observer<CommonParseModel<Any>> {
            if (it.code == 200) {
                Toast.makeText(requireActivity(), "删除成功", Toast.LENGTH_SHORT).show()
                showAddVoice(true)
            }
        })
    }

    private var data: ArrayList<Province>? = null
    /**
     * Camera and storage permissions are checked and requested together.
     */
    private val permissionManifest = arrayOf<String>(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Counts permission requests; once one has been made, a later check with any permission
     * missing shows a toast instead of asking again.
     */
    private var permissionTime = 0
    private fun permissionCheck() {

        var permissionstatus = 0
        for (str in permissionManifest) {
            // 0 is PermissionChecker.PERMISSION_GRANTED, so any permission not granted marks the
            // whole check as failed.
            if (PermissionChecker.checkSelfPermission(requireActivity(), str) != 0) {
                permissionstatus = -1
            }
        }

        if (permissionstatus != 0) {
            if (permissionTime > 0) {
                Toast.makeText(requireActivity(), "您已拒绝访问相机权限，未避免频繁访问暂时无法使用改功能，您可在设置中开启权限使用改功能", Toast.LENGTH_SHORT).show()
                return
            }
            ActivityCompat.requestPermissions(requireActivity(), permissionManifest, 1)
            permissionTime++
        } else {
            // With all permissions granted, the dialog calls back onCamera or onAlbum on this
            // fragment.
            DialogHeadImage().DialogCamear(activity,this)
        }

    }
    override fun onCamera() {
        // Camera and album share one callback, so both results take the same upload path.
        KdMatisse(requireActivity()).openCamera(Size(3, 4), callback)
    }
    override fun onAlbum() {
        KdMatisse(requireActivity()).openAlbum(Size(3, 4), callback)
    }

    override fun onMalF() {

    }

    override fun onFamale() {

    }

    fun isFromResult(): Boolean {
        return isFromResult
    }

    fun setFromResult(isFromResult: Boolean) {
        this.isFromResult = isFromResult
    }

    /**
     * Set by onActivityResult, which Android runs before the next onResume, so that onResume skips
     * the refetch that would overwrite rows the child screen just edited.
     */
    private var isFromResult = false

    private val callback = object : PickCallback {
        override fun onSuccess(pathList: List<String>) {
            // Uploads only the first picked path through the single-argument updateUserInfo.
            viewModel.updateUserInfo(pathList[0])
        }
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.headImage ->{
                // Head-image taps are ignored while avatarstatus is non-zero.
                if(avatarstatus==0) {
                    permissionCheck()
                }

            }
            R.id.ivClose -> activity?.finish()
            R.id.tvSave -> {
                updataInfo()

            }

            R.id.itemSex -> {
                selectSex()
            }

            R.id.itemBirthday -> selectBirthday()

            R.id.itemSign -> {
                val intent = Intent(activity, FragmentMgrActivity::class.java)
                intent.putExtra("FRAGMENTNAME", "EditSignFragment")
                intent.putExtra("fragmentData", itemSign.rightContent)
                // Request code 2 brings the new signature back under "signStr"; the current row
                // text, which may be the placeholder, is passed in.
                startActivityForResult(intent, 2)
            }

            R.id.itemHeight -> selectHeight()
            R.id.itemWeight -> selectWeight()
            R.id.itemTag -> {
                val intent2 = Intent(activity, FragmentMgrActivity::class.java)
                intent2.putExtra("FRAGMENTNAME", "InterestTagFragment")
                // Started without a result, so isFromResult stays as it is and the next onResume
                // follows the flag's current value.
                startActivity(intent2)
            }

            R.id.itemLocation -> selectLocation()
            // Request code 1 brings the chosen career back under "career".
            R.id.itemCareer -> {
                val intent1 = Intent(activity, FragmentMgrActivity::class.java)
                intent1.putExtra("FRAGMENTNAME", "CareerChoiceFragment")
                startActivityForResult(intent1, 1)
            }

            R.id.ivPhoto1 -> {
                // All four photo slots open the same album screen for the current user id.
                AlbumActivity.startAlbum(requireContext(),UserInfoManager.getUserIdtoString())

            }
            R.id.ivPhoto2 -> {
                AlbumActivity.startAlbum(requireContext(),UserInfoManager.getUserIdtoString())

            }
            R.id.ivPhoto3 -> {
                AlbumActivity.startAlbum(requireContext(),UserInfoManager.getUserIdtoString())

            }
            R.id.ivPhoto4 -> {
                AlbumActivity.startAlbum(requireContext(),UserInfoManager.getUserIdtoString())

            }
        }
    }

    override fun initData(argments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The province list is rebuilt here; if reading the asset fails, it stays empty and the
        // address picker has no entries.
        data = ArrayList<Province>()
        try {
            val json = ConvertUtils.toString(requireActivity().getAssets().open("city.json"))
            val list = JSON.parseArray(json, Province::class.java)
            data!!.addAll(list)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Both ends are inclusive: 71 weights from "30 kg" to "100 kg", and below, 51 heights from
        // "150 cm" to "200 cm".
        for (i in 30..100) {
            weightList.add("$i kg")
        }
        for (i in 150..200) {
            heightList.add("$i cm")
        }
        sexList.add("男")
        sexList.add("女")
        itemNickname.setHint("请填写昵称")
    }

    private fun initViews() {
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo != null) {
            sexType = userInfo.sex.toString()
        }
    }

    /**
     * Converts the placeholder back to an empty signature, validates name and signature, then
     * sends nine values; each rightContent!! throws if that row has no text.
     */
    fun updataInfo(){
        var signStr=itemSign.rightContent.toString()
        if(signStr=="请填写签名"){
            signStr=""
        }


        if(checkName()&&checkSign(signStr)){
            viewModel.updateUserInfo(itemNickname.rightContent!!,strTime, signStr,sexType,provinceStr,cityStr,itemHeight.rightContent!!,
                    itemWeight.rightContent!!,
                    itemCareer.rightContent!!)
        }
    }

    private fun checkName(): Boolean {
        strNickName = DelHtml.delHTMLTag(itemNickname.rightContent!!)
        // A match at index 0 passes this check, but checkAccountMark still rejects it because the
        // character is outside its allowed ranges.
        if (strNickName.indexOf("\ufee9") > 0) {
            ToastUtils.showToast(activity, getString(R.string.tips_illegal_string))
            return false
        }
        // Trims every character up to and including space, so a name made only of spaces or
        // control characters counts as empty.
        if (strNickName.trim { it <= ' ' }.isEmpty()) {
            ToastUtils.showToast(activity, getString(R.string.tips_nickname_isempty))
            return false
        }
        // Blacklist of ASCII and full-width punctuation; a single match anywhere rejects the name.
        val pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？√]")
        val m = pattern.matcher(strNickName)
        if (m.find()) {
            ToastUtils.showToast(activity, getString(R.string.tips_illegal_string))
            return false
        }

        // Whitelist check: only ASCII letters, digits and CJK ideographs U+4E00–U+9FA5 are
        // allowed. For example "Tom_1" passes the blacklist, since underscore is not in it, but
        // fails here.
        if (!checkAccountMark(strNickName)) {
            ToastUtils.showToast(activity, "昵称只能为汉字，字母和数字")
            return false
        }
        return true
    }

    private fun checkAccountMark(account: String): Boolean {
        val pattern2 = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$"
        val p = Pattern.compile(pattern2)
        return Pattern.matches(pattern2, account)
    }

    private fun checkSign(sign:String):Boolean{
        // Length counts UTF-16 units: 50 passes and 51 is rejected.
        if(sign.length>50){
            ToastUtils.showToast(activity, "签名只能50字以内")
            return false
        }
        return true
    }



    private fun showAddVoice(isShow:Boolean){

    }
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refetches the profile on every resume unless a child screen has just returned a result.
        if (!isFromResult) {
            viewModel.getMultInfo()
            isFirst=true
            isFromResult = false
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set whatever the result code, so even a cancelled child screen stops the next refetch.
        isFromResult = true
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // Request code 1 reads "career"; if the extra is missing the row gets null.
                    itemCareer.rightContent = data?.getStringExtra("career")
                }
                2 -> {
                    val signStr = data?.getStringExtra("signStr")
                    // A missing or empty signature brings back the placeholder text.
                    if(TextUtils.isEmpty(signStr)){
                        itemSign.rightContent="请填写签名"
                    }else{
                        itemSign.rightContent=signStr!!
                    }

                }
            }
        }
    }

    private val sexList = ArrayList<String>()
    private fun selectSex() {
        val picker = OptionPicker(activity, sexList)
        setPickerStyle(picker)
        picker.setOnOptionPickListener(OnOptionPickListener { index, item ->
            if (item == "男") {
                sexType = "1"
            } else {
                sexType = "2"
            }
            itemSex.rightContent = item
        })
        picker.show()
    }

    private var provinceStr = ""
    private var cityStr = ""
    private fun selectLocation() {
        // Returns early when the fragment is detached, before requireActivity could throw.
        if (activity == null) return
        val picker = AddressPicker(requireActivity(), data)
        // With counties hidden, the picker yields only a province and a city.
        picker.setHideCounty(true)
        picker.setCanceledOnTouchOutside(true)
        picker.setUseWeight(true)
        picker.setCancelTextColor(Color.parseColor("#d8d8d8"))
        picker.setTextColor(Color.parseColor("#000000"), Color.parseColor("#d8d8d8"))
        picker.setSubmitTextColor(Color.parseColor("#333333"))
        picker.setDividerColor(Color.parseColor("#d8d8d8"))
        picker.setTopLineColor(Color.parseColor("#d8d8d8"))
        picker.setLabelTextColor(Color.parseColor("#000000"))
        picker.setTopPadding(ScreenUtils.dip2px(activity, 5f))
        // A null province or city leaves the stored field from an earlier pick unchanged.
        picker.setOnAddressPickListener(AddressPicker.OnAddressPickListener { province, city, county ->
            if (province != null) {
                provinceStr = province.name
            }
            if (city != null) {
                cityStr = city.name
            }

            itemLocation.rightContent = province?.name.toString() + " " + city?.name
        })
        picker.show()
    }

    private fun selectBirthday() {
        if (activity == null) return
        val mCalendar = Calendar.getInstance()

        val picker = DatePicker(requireActivity())
        picker.setCanceledOnTouchOutside(true)
        picker.setUseWeight(true)
        picker.setCancelTextColor(Color.parseColor("#d8d8d8"))
        picker.setTextColor(Color.parseColor("#000000"), Color.parseColor("#d8d8d8"))
        picker.setSubmitTextColor(Color.parseColor("#333333"))
        picker.setDividerColor(Color.parseColor("#d8d8d8"))
        picker.setTopLineColor(Color.parseColor("#d8d8d8"))
        picker.setLabelTextColor(Color.parseColor("#000000"))
        picker.setTopPadding(ScreenUtils.dip2px(activity, 5f))
        // Calendar.MONTH is zero-based, so +1 gives the picker's 1–12 month; together with
        // setRangeStart the range is 1 Jan 1900 to today.
        picker.setRangeEnd(mCalendar[Calendar.YEAR], mCalendar[Calendar.MONTH] + 1, mCalendar[Calendar.DATE])
        picker.setRangeStart(1900, 1, 1)
        picker.setSelectedItem(2018, 1, 1)
        picker.setResetWhileWheel(false)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
            }
        })

        // The title follows the wheels as they move: the wheel that changed gives its new value
        // and the other two come from the current selection.
        picker.setOnWheelListener(object : DatePicker.OnWheelListener {
            override fun onYearWheeled(index: Int, year: String) {
                picker.setTitleText(year + "-" + picker.selectedMonth.toString() + "-" + picker.selectedDay.toString())
            }

            override fun onMonthWheeled(index: Int, month: String) {
                picker.setTitleText(picker.selectedYear.toString() + "-" + month + "-" + picker.selectedDay.toString())
            }

            override fun onDayWheeled(index: Int, day: String) {
                picker.setTitleText(picker.selectedYear.toString() + "-" + picker.selectedMonth.toString() + "-" + day)
            }
        })
        // Set after the empty listener above, and replaces strTime with the picked date, for
        // example "1995-06-15", so the save sends a date instead of the age.
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                strTime = "$year-$month-$day"
                itemBirthday.rightContent = "$year-$month-$day"
            }
        })
        picker.show()
    }

    private val weightList = ArrayList<String>()
    private val heightList = ArrayList<String>()
    private fun selectWeight() {
        val picker = OptionPicker(activity, weightList)
        setPickerStyle(picker)
        // The picked label, for example "65 kg", becomes the row text and is sent unchanged on
        // save.
        picker.setOnOptionPickListener(OnOptionPickListener { index, item -> itemWeight.rightContent = item })
        picker.show()
    }

    /**
     * Shared colour styling for the sex, weight and height option pickers.
     */
    private fun setPickerStyle(picker: OptionPicker) {
        picker.setCancelTextColor(Color.parseColor("#d8d8d8"))
        picker.setTextColor(Color.parseColor("#000000"), Color.parseColor("#d8d8d8"))
        picker.setSubmitTextColor(Color.parseColor("#333333"))
        picker.setDividerColor(Color.parseColor("#d8d8d8"))
        picker.setTopLineColor(Color.parseColor("#d8d8d8"))
        picker.setLabelTextColor(Color.parseColor("#000000"))
    }

    private fun selectHeight() {
        val picker = OptionPicker(activity, heightList)
        setPickerStyle(picker)
        // The picked label, for example "172 cm", is stored as the row text and sent on save with
        // its unit.
        picker.setOnOptionPickListener(OnOptionPickListener { index, item -> itemHeight.rightContent = item })
        picker.show()
    }
}
