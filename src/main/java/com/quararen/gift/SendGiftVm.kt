/*
 * Checks a gift-send request against the current user and the recipients selected on the mic list,
 * then picks a route by the numeric type: common, pack, guard, chest or noble. Each route calls a
 * GiftReposity endpoint inside requestWithError. Most routes then broadcast a mike-refresh message
 * and a many-people gift message to the room's IM group through ImSender, and report the server
 * result to the OnSendGiftListener. Room and group ids come from AudioRoomManager.roomSession,
 * which the `!!` uses require to be set before any send. The uid and token come from
 * UserInfoManager. Other entry points fetch gift slot info and the diamond balance, send
 * private-chat gifts, and publish a chosen gift through giftLiveData.
 */
package com.quararen.gift

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.GiftMaiweiInfoBean
import com.quararen.base.been.MikeBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.Msg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.config.DataConfig
import com.quararen.base.ext.getRepo
import com.quararen.base.ext.request
import com.quararen.base.ext.requestWithError
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.helper.im.ImSender
import com.quararen.base.helper.im.MsgUtils
import com.quararen.base.service.git.GiftReposity
import com.quararen.base.service.income.InComeReposity
import com.quararen.gift.listener.OnSendGiftListener
import com.quararen.json.JsonUtil
import org.json.JSONException
import org.json.JSONObject

class SendGiftVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * Created lazily on first access; publishGift writes to it with postValue, so observers get
     * the value on the main thread whichever thread posts.
     */
    val giftLiveData: MutableLiveData<GiftItemBean> by lazy { MutableLiveData<GiftItemBean>() }


    /**
     * Only the success path reaches the callback, because this uses request rather than
     * requestWithError and passes no error handler.
     */
    fun loadGiftMaiInfo(lifeCircleCallBack: LifeCircleCallBack<GiftMaiweiInfoBean>) {
        request({
            val repo = getRepo(InComeReposity::class.java).getGiftMaiInfo(
                UserInfoManager.getUid(), AudioRoomManager.roomSession!!.roomId
            )
            lifeCircleCallBack.onSuccess(repo.data)
        })

    }


    fun sendGift(type: Int, count: Int, micList: List<UserInfo>, onSendGiftListener: OnSendGiftListener) {
        val userInfo = UserInfoManager.getUserInfo()
        // The user is blocked only when certification is 1 and identify_status is not 2; a null
        // user passes this check.
        if (userInfo != null && userInfo.certification == 1 &&
                UserInfoManager.getUserInfo()?.identify_status != 2) {
            toast("请完成填写防沉迷信息")
            return
        }
        // The gift is looked up before the validations run, but no server call happens until every
        // check below passes.
        val giftItemBean = GiftManager.getInstance().getGiftById(type)
        val users = selectedUsers(micList)
        var num = count
        if (DataConfig.getTeenagerMode() == 1) {
            toast("您当前处于青少年模式，无法进行该操作")
            return
        }
        // Type 12 is the only type allowed to proceed with no selected recipients.
        if (users.isEmpty() && type != 12) {
            toast("请选择收礼人")
            return
        }
        if (giftItemBean == null) {
            toast("请选择礼物")
            return
        }
        // A count of -1 means the gift's default amount is used, e.g. count -1 with
        // giftItemBean.number 10 sends 10.
        if (num == -1) {
            num = giftItemBean.number
        }
        // These are separate ifs, not else-if, but each tests a different type, so at most one
        // branch runs; an unmatched type does nothing and shows no toast.
        if (type == 1) {
            if (users.size > 1) {
                toast("不支持给多个人送礼")
                return
            }
            // Because of the empty check above and the size check here, type 1 always reaches
            // sendCommonGift with exactly one recipient.
            sendCommonGift(type, num, users, giftItemBean, onSendGiftListener)
        }
        if (type == 11) {
            sendCommonGift(type, num, users, giftItemBean, onSendGiftListener)
        }
        if (type == 4) {
            // Kind 0 pack gifts go through with any recipients and count; other kinds are limited
            // to one recipient and a count of exactly 1.
            if (giftItemBean.kind == 0) {
                sendPackGift(num, users, giftItemBean, onSendGiftListener)
            } else {
                if (users.size > 1) {
                    toast("不支持给多个人送礼")
                    return
                }
                if (num != 1) {
                    toast("背包中的幸运礼物每次最多送一个哦！")
                    return
                }
                sendPackGift(num, users, giftItemBean, onSendGiftListener)
            }
        }
        if (type == 3) {
            sendGuardGift(num, users, giftItemBean, onSendGiftListener)
        }
        if (type == 12) {
            sendChestGift(num, users, giftItemBean, onSendGiftListener)
        }
        if (type == 7) {
            // The `!!` assumes the user info is loaded at this point; a null user would throw
            // here.
            if (!UserInfoManager.getUserInfo()!!.noble_status) {
                toast("开通贵族才能赠送哦～")
            } else {
                sendNobleGift(num, users, giftItemBean, onSendGiftListener)
            }
        }
    }

    /**
     * Keeps only entries with isSelected set, in the order of the mic list.
     */
    private fun selectedUsers(list: List<UserInfo>) =
            mutableListOf<UserInfo>().apply {
                list.forEach {
                    if (it.isSelected) {
                        add(it)
                    }
                }
            }

    /**
     * 1.单人发送
     * 2.多人连送
     */
    fun sendCommonGift(
        type: Int,
        num: Int,
        userList: List<UserInfo>,
        gift: GiftItemBean,
        onSendGiftListener: OnSendGiftListener
    ) {
        // The second block passed to requestWithError is empty, so nothing in this class reacts to
        // a failed request.
        requestWithError({
            val repo = getRepo(GiftReposity::class.java)
            val resultModel = repo.payWithDiamonds(
                UserInfoManager.getUid(),
                num.toString(),
                buildUserListJson(userList),
                gift.id.toString(),
                AudioRoomManager.roomSession!!.roomId
            )
            // When the server returns code 400, its message is toasted and the method returns
            // before any group message or listener call.
            if (resultModel.code == 400) {
                toast(resultModel.message)
                return@requestWithError
            }
            val diamondsBean = resultModel.data
            //sendGroupMessage
            val own_mike = MikeBean()
            own_mike.mike = diamondsBean.mike
            own_mike.own_mike = diamondsBean.own_mike
            own_mike.serial_number = diamondsBean.serial_number

            // The mike refresh goes out before the gift message on both branches.
            sendMikeMessage(own_mike)
            // Only type 1 sends the multiplier from the response and reports the single
            // recipient's id and nickname; other types report just the result.
            if (type == 1) {
                sendManyPeopleGiftMessageWithMulti(num, userList, gift, diamondsBean.mutil)
                onSendGiftListener.onSentWithUser(
                    diamondsBean,
                    gift,
                    num,
                    userList.get(0).user_id.toString(),
                    userList.get(0).nickname,
                    com.sellaza.base.helper.UserInfoManager.getUserInfo()
                )
            } else {
                sendManyPeopleGiftMessage(num, userList, gift)
                onSendGiftListener.onSent(diamondsBean)
            }
        }, { })
    }

    /**
     * Changes the passed gift bean in place, setting giftNum, category "11" and multi_num, before
     * MsgUtils builds the message from it.
     */
    private fun sendManyPeopleGiftMessageWithMulti(
        num: Int,
        users: List<UserInfo>,
        gift: GiftItemBean,
        multi: String
    ) {
        gift.giftNum = num.toString()
        gift.category = 11.toString()
        gift.multi_num = multi
        ImSender.sendGroupMessage(
            AudioRoomManager.roomSession?.imGroupId!!, MsgUtils.buildManyPeopleGiftMsg(
                MsgType.GIFT_MANY_PEOPLE, AudioRoomManager.roomSession?.roomId!!, "",
                (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, users, gift
            ), null
        )
    }

    /**
     * Wraps the mike state in a MikeMsg whose userAction is REFRESH_MIKE, serializes it with
     * JsonUtil and posts it to the room's IM group.
     */
    private fun sendMikeMessage(own_mike: MikeBean) {
        val msg: MsgBean =
            MikeMsg()
        val data = Msg()
        data.chatId = AudioRoomManager.roomSession?.roomId!!
        data.mikeBean = own_mike
        msg.msg = data
        msg.userAction = MsgType.REFRESH_MIKE.value
        val json = JsonUtil.toJson(msg)
        ImSender.sendGroupMessage(AudioRoomManager.roomSession?.imGroupId!!, json, null)
    }

    /**
     * Same as the multiplier variant but leaves multi_num untouched, so any earlier value on the
     * bean is sent as is.
     */
    private fun sendManyPeopleGiftMessage(num: Int, users: List<UserInfo>, gift: GiftItemBean) {
        gift.giftNum = num.toString()
        gift.category = 11.toString()
        ImSender.sendGroupMessage(
            AudioRoomManager.roomSession?.imGroupId!!, MsgUtils.buildManyPeopleGiftMsg(
                MsgType.GIFT_MANY_PEOPLE, AudioRoomManager.roomSession?.roomId!!, "",
                (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo, users, gift
            ), null
        )
    }


    /**
     * Keys are each user's type as a string and values their user_id, e.g. selected users of type
     * 1 id 5 and type 2 id 9 give {"1":5,"2":9}. JSONObject.put replaces a key that already
     * exists, so two selected users of the same type leave only the later one.
     */
    private fun buildUserListJson(list: List<UserInfo>): String {
        val jsonObject = JSONObject()
        list.forEach {
            // Callers pass lists that are already filtered by selectedUsers, so this second check
            // drops nothing for them.
            if (it.isSelected) {
                try {
                    jsonObject.put(it.type.toString(), it.user_id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return jsonObject.toString()
    }


    private fun sendPackGift(
        num: Int,
        users: List<UserInfo>,
        gift: GiftItemBean,
        listener: OnSendGiftListener
    ) {
        requestWithError({
            val diamondsBean: DiamondsBean
            // Rooms of any type other than 2 send the JSON recipient map with a fixed flag of 1.
            // Type 2 rooms use the token and only the first recipient's uid.
            if (AudioRoomManager.roomSession!!.roomType != 2) {
                diamondsBean = getRepo(GiftReposity::class.java).sendGiftWithDiamonds(
                    UserInfoManager.getUid(),
                    num.toString(),
                    buildUserListJson(users),
                    gift.id.toString(),
                    1,
                    AudioRoomManager.roomSession!!.roomId
                ).data
            } else {
                val repo = getRepo(GiftReposity::class.java)
                diamondsBean = repo.refundDiamonds(
                    UserInfoManager.getLoginToken(), num.toString(), UserInfoManager.getUid(),
                    users[0].uid, gift.id.toString(), AudioRoomManager.roomSession!!.roomId
                )
            }

            //sendGroupMessage
            val own_mike = MikeBean()
            own_mike.mike = diamondsBean.mike
            own_mike.own_mike = diamondsBean.own_mike
            own_mike.serial_number = diamondsBean.serial_number
            sendMikeMessage(own_mike)
            sendManyPeopleGiftMessage(num, users, gift)
            // The reported count is per-recipient count times recipients, e.g. 3 gifts to 2 users
            // reports 6.
            listener.onPackGift(num * users.size, gift, diamondsBean)
        }, { })
    }


    private fun sendGuardGift(
        num: Int,
        users: List<UserInfo>,
        gift: GiftItemBean,
        listener: OnSendGiftListener
    ) {
        requestWithError({
            val repo = getRepo(GiftReposity::class.java)
            // Only the first recipient's user_id is sent. This route sends no mike refresh, and
            // the listener gets the gift id and the raw result.
            val resultModel = repo.consumeDiamondsForGift(
                UserInfoManager.getLoginToken(), num.toString(), UserInfoManager.getUid(),
                users[0].user_id.toString(), gift.id.toString(),
                AudioRoomManager.roomSession!!.roomId
            )
            //sendGroupMessage
            sendManyPeopleGiftMessage(num, users, gift)
            listener.onGuardGift(gift.id, resultModel)
        }, { })
    }

    /**
     * The lint suppression has no effect on postValue, which returns nothing.
     */
    @SuppressLint("CheckResult")
    fun publishGift(item: GiftItemBean) {
        giftLiveData.postValue(item)
    }

    private fun sendNobleGift(
        num: Int,
        users: List<UserInfo>,
        gift: GiftItemBean,
        listener: OnSendGiftListener
    ) {
        requestWithError({
            val resultModel: DiamondsBean
            // The room type decides the request shape: type 2 sends the first recipient's uid,
            // other types send the JSON recipient map.
            if (AudioRoomManager.roomSession!!.roomType == 2) {
                resultModel = getRepo(GiftReposity::class.java).exchangeDiamonds(
                    UserInfoManager.getLoginToken(), num.toString(), UserInfoManager.getUid(),
                    users.get(0).uid, gift.id.toString(), AudioRoomManager.roomSession!!.roomId
                )
            } else {
                resultModel = getRepo(GiftReposity::class.java).rechargeDiamonds(
                    UserInfoManager.getLoginToken(), num.toString(), UserInfoManager.getUid(),
                    buildUserListJson(users), gift.id.toString(),
                    AudioRoomManager.roomSession!!.roomId
                )
            }
            val own_mike = MikeBean()
            own_mike.mike = resultModel.mike
            own_mike.own_mike = resultModel.own_mike
            own_mike.serial_number = resultModel.serial_number
            sendMikeMessage(own_mike)
            sendManyPeopleGiftMessage(num, users, gift)
            listener.onNobleGift(resultModel)
        }, { })
    }

    /**
     * May be called with no recipients, since sendGift lets type 12 through without a selection.
     */
    private fun sendChestGift(
        num: Int,
        users: List<UserInfo>,
        gift: GiftItemBean,
        listener: OnSendGiftListener
    ) {
        // No mike refresh or group message is sent from here; the listener gets the server data
        // and the gift.
        requestWithError({
            val resultModel = getRepo(GiftReposity::class.java).openChestGift(
                UserInfoManager.getUid(), gift.id.toString(), num,
                AudioRoomManager.roomSession!!.roomId
            )
            // A code of 400 toasts the server message and stops before giftNum is set or the
            // listener is called.
            if (resultModel.code == 400) {
                toast(resultModel.message)
                return@requestWithError
            }
            // giftNum is set on the shared bean before the listener is called, so the listener
            // reads the sent count from it.
            gift.giftNum = num.toString()
            listener.onChestGift(resultModel.data, gift)
        }, { })
    }


    //私聊操作
    fun sendC2CGift(
        num: Int,
        getId: String,
        giftId: String,
        lifeCircleCallBack: LifeCircleCallBack<DiamondsBean>
    ) {

        // Applies the same certification check as sendGift; the teenager-mode and recipient checks
        // are not applied on this path.
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo != null && userInfo.certification == 1 &&
                UserInfoManager.getUserInfo()?.identify_status != 2) {
            toast("请完成填写防沉迷信息")
            return
        }

        requestWithError({
            val repo = getRepo(GiftReposity::class.java)
            val spendDiamonds = repo.spendDiamonds(
                UserInfoManager.getLoginToken(),
                num.toString(),
                UserInfoManager.getUid(),
                getId,
                giftId
            )
            // The cached account balance is updated from the response before the callback runs, so
            // code inside the callback that reads UserInfoManager sees the new balance.
            val userWarpInfo = UserInfoManager.getUserGiftInfo()
            userWarpInfo.setAccountBalance(spendDiamonds.getBalance().toLong())
            lifeCircleCallBack.onSuccess(spendDiamonds)
        }, { })

    }


    /**
     * Fetches the balance with the login token; like loadGiftMaiInfo, it calls the callback only
     * on success.
     */
    fun loadDiamonds(lifeCircleCallBack: LifeCircleCallBack<DiamondsBean>) {
        request({
            getRepo(InComeReposity::class.java).let {

                val diamondsBean = it.getDiamonds(UserInfoManager.getLoginToken())
                lifeCircleCallBack.onSuccess(diamondsBean)
            }
        })
    }

}
