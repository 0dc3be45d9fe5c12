package com.quararen.base.service.user

import com.quararen.base.been.ConversationBean
import com.sellaza.base.bean.FansGroupInfoModel
import com.quararen.base.been.MessageBean
import com.quararen.base.been.base.CommonParseModel
import com.sellaza.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {

    /** System messages of a type. */
    @FormUrlEncoded
    @POST("/user/system_msg_list")
    @AutoApi
    suspend fun getSystemMsgList(@Field("type") type: String, @Field("token") token: String): MessageBean

    /** The fans group of an anchor (the endpoint of MessageService.fansGroupMsgInfo). */
    @FormUrlEncoded
    @POST("/v1/q180/fansGroupMsgInfo")
    @AutoApi
    suspend fun getFansGroupInfo(@Field("auid") auid: String): CommonParseModel<FansGroupInfoModel?>

    /** Whether the user has the other one (id) on the black list: black is 1 if so. */
    @FormUrlEncoded
    @POST("/user/is_black")
    @AutoApi
    suspend fun checkIsBlack(@Field("id") id: String): BlackBean

    /** A user's profile as a conversation shows it. */
    @FormUrlEncoded
    @POST("/user/conversation_info")
    @AutoApi
    suspend fun getUserInfo(@Field("user_id") userId: String, @Field("token") token: String): ConversationBean
}
