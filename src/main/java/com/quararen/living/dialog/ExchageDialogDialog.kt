/*
 * Dialog for exchanging between the flower balance and lucky coins through ExchangeCoinVm. The
 * fl_luck and fl_diamonds tabs set coinType and redraw the labels from amounts cached in
 * UserInfoManager, while the first balance shown comes from a getBalance request. Confirming sends
 * the typed amount with coinType, and only the success callback updates both cached amounts, shows
 * a toast and closes.
 */
package com.quararen.living.dialog

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.widget.Toast

import com.fenrinor.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.BaseBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.helper.UserInfoManager
import com.quararen.living.ExchangeCoinVm
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_dialog_exchage.*

class ExchageDialogDialog :BaseDialogFragment() {


    @vm
    lateinit var exchangeCoinVm: ExchangeCoinVm


    override fun getViewLayoutId() = R.layout.chatting_dialog_exchage


    override fun initViewData() {
        luck_tv.paint.isFakeBoldText = true

        // tv_money is filled only when this request answers, and the callback is built with this
        // dialog's lifecycle.
        exchangeCoinVm.getBalance(LifeCircleCallBack<DiamondsBean>(lifecycle) {
            tv_money.text ="花朵：${it.balance.toString()}"
        })
        // Starts on type 0, which matches luck_tv being bolded above; each tab handler below sets
        // coinType and the bold and colour styling together.
        coinType = 0
        fl_diamonds.setOnClickListener {
            coinType = 1
            diamond_tv.setTextColor(Color.parseColor("#222222"))
            diamond_tv.paint.apply {
                isFakeBoldText=true
            }
            luck_tv.setTextColor(Color.parseColor("#555555"))
            luck_tv.paint.apply {
                isFakeBoldText=false
            }

            tv_money.text =
                    "幸运币：${UserInfoManager.instance.get().getAccountLuckCoin().toString()}"
            reminder_tv.text = Html.fromHtml("可兑换 <font color='#7D72F1'>${UserInfoManager.instance.get().getAccountLuckCoin()}</font> 花朵")
        }
        fl_luck.setOnClickListener {
            coinType = 0
            diamond_tv.setTextColor(Color.parseColor("#555555"))
            diamond_tv.paint.apply {
                isFakeBoldText=false
            }
            luck_tv.setTextColor(Color.parseColor("#222222"))
            luck_tv.paint.apply {
                isFakeBoldText=true
            }
            // This tab truncates the cached balance with toLong, while the other tab prints the
            // lucky coin value as it is.
            tv_money.text =
                    "花朵：${UserInfoManager.instance.get().getAccountBalance().toLong().toString()}"
            reminder_tv.text = "1花朵=1幸运币"
        }
        tv_right.setOnClickListener {
            // Empty input is ignored, and the coinType at the moment of the tap decides the
            // direction.
            if(!TextUtils.isEmpty(et_num.text.toString())){
                exchange(coinType,et_num.text.toString())
            }

        }
        tv_left.setOnClickListener {
            dismiss()
        }
    }


    // 0 is the luck tab (flowers into lucky coins) and 1 is the fl_diamonds tab (lucky coins into
    // flowers), as applied in exchange.
    var coinType = 0

    fun exchange(type: Int, number: String) {

        exchangeCoinVm.exchangeCoin(number,type, LifeCircleCallBack<BaseBean>(lifecycle) {
            // The cached amounts change only on success. For example, type 0 with number "10" adds
            // 10 lucky coins and takes 10 from the balance, and type 1 does the reverse.
            if(type==0){
                UserInfoManager.instance.get().setAccountLuckCoin(UserInfoManager.instance.get().getAccountLuckCoin()+number.toInt())
                UserInfoManager.instance.get().setAccountBalance(UserInfoManager.instance.get().getAccountBalance()-number.toInt())
            }else{
                UserInfoManager.instance.get().setAccountLuckCoin(UserInfoManager.instance.get().getAccountLuckCoin()-number.toInt())
                UserInfoManager.instance.get().setAccountBalance(UserInfoManager.instance.get().getAccountBalance()+number.toInt())
            }

            Toast.makeText(requireActivity(),"兑换成功",Toast.LENGTH_SHORT).show()
            dismiss()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
