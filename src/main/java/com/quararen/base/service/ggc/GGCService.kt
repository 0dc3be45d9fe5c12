/*
 * Declares three Retrofit endpoints. One is a parameterless GET returning a category list. The
 * other two are form-encoded POSTs: one submits an application as seven String fields, and one
 * fetches a detail by id and token.
 */
package com.quararen.base.service.ggc

import com.sellaza.annotation.AutoApi
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ggc.GreatGodDetailBean
import com.quararen.base.been.ggc.GreateGodCateGories
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Every value in applyAsGreatGod, including duration and both spec ids, is sent as a String form
 * field, so callers format any numbers themselves before calling.
 */
interface GGCService {

    /**
     * 获取大神分类
     */
    @GET("legend2005/getCategories")
    @AutoApi
    suspend fun getGreatGodCategories(
    ): List<GreateGodCateGories>

    /**
     * 申请 大神
     */
    @FormUrlEncoded
    @POST("legend2005/apply")
    @AutoApi
    suspend fun applyAsGreatGod(
        @Field("category_id") categoryId: String,
        @Field("spec_id1") specId1: String,
        @Field("spec_id2") specId2: String,
        @Field("ability_img") abilityImg: String,
        @Field("audio_url") audioUrl: String,
        @Field("introduction") introduction: String,
        @Field("duration") duration: String
    ): BaseBean

    /**
     * 获取大神详情
     */
    @FormUrlEncoded
    @POST("legend2005/getCategory")
    @AutoApi
    suspend fun getGreatGodDetail(
        @Field("id") id: String,
        @Field("token") token: String
    ): GreatGodDetailBean


}
