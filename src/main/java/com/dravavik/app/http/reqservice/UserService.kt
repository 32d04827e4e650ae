/*
 * Declares the user, verification, payment, setting and home-detail HTTP endpoints as a Retrofit
 * interface, from which Retrofit can generate a working client. Every method is a POST whose
 * single argument is a ReqEncryptBody sent as the request body. Each returns an Observable of
 * ResultModel wrapping the payload type in its signature. Because all arguments share one type,
 * the compiler cannot catch a body built for the wrong endpoint, and only the annotated path tells
 * the calls apart.
 */
package com.dravavik.app.http.reqservice

import com.ralvanix.fish.entity.AliPayModel
import com.ralvanix.fish.entity.CoinDetailModel
import com.ralvanix.fish.entity.FaceVerifyTokenModel
import com.ralvanix.fish.entity.FeatureModel
import com.ralvanix.fish.entity.JobClassListModel
import com.ralvanix.fish.entity.MemberPriceListModel
import com.ralvanix.fish.entity.NeedCodeModel
import com.ralvanix.fish.entity.OssInfo
import com.ralvanix.fish.entity.ProvincialListModel
import com.ralvanix.fish.entity.SettingsModel
import com.ralvanix.fish.entity.User
import com.ralvanix.fish.entity.UserCollectedModel
import com.ralvanix.fish.entity.UserDetailModel
import com.ralvanix.fish.entity.UserLaheModel
import com.ralvanix.fish.entity.UserProfileModel
import com.ralvanix.fish.entity.UserViewCountModel
import com.ralvanix.fish.models.ReqEncryptBody
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.utils.AppUpdate

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths appear both with and without a leading slash, as in user/login beside /user/login-quick.
 * Retrofit resolves a slash-led path from the host root and drops any path segment in the base
 * URL, while it appends a bare path to the base URL's path, so the two forms reach the same place
 * only when the base URL ends at the host. rechargeVip and rechargeCoin both post to
 * /coin/apprecharge and both return AliPayModel, so the body alone tells the server which purchase
 * is meant. The Observable return types also require an RxJava call adapter on the Retrofit
 * instance that creates this interface.
 */
interface UserService {

    /**
     * 用户登录
     */
    @POST("user/login")
    fun userLogin(@Body req: ReqEncryptBody): Observable<ResultModel<User>>

    /**
     * 用户一键登录
     */
    @POST("/user/login-quick")
    fun loginQuick(@Body req: ReqEncryptBody): Observable<ResultModel<User>>

    /**
     * 发送短信验证码
     */
    @POST("user/login/code")
    fun getCode(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 校验验证码
     */
    @POST("/user/login/verifycode")
    fun verifyCode(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * Registration uses a path without a leading slash and returns ResultModel<User>, the same
     * payload type as userLogin and loginQuick.
     */
    @POST("user/regist")
    fun userRegist(@Body req: ReqEncryptBody): Observable<ResultModel<User>>

    /**
     * 获得筛选项
     */
    @POST("/user/feature/list")
    fun getFeatureList(@Body req: ReqEncryptBody): Observable<ResultModel<FeatureModel>>

    /**
     * 登陆用户收藏列表
     */
    @POST("/user/collect/list")
    fun getCollectedList(@Body req: ReqEncryptBody): Observable<ResultModel<List<UserCollectedModel>>>

    /**
     * 是否需要邀请码和头像上传
     */
    @POST("/user/regist/needcode")
    fun needCode(@Body req: ReqEncryptBody): Observable<ResultModel<NeedCodeModel>>

    /**
     * 上传位置信息
     */
    @POST("/user/location")
    fun updateLocation(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 城市列表
     */
    @POST("/user/city/list")
    fun getCityList(@Body req: ReqEncryptBody): Observable<ResultModel<List<ProvincialListModel>>>

    /**
     * 职业列表
     */
    @POST("/user/job/list")
    fun getJobList(@Body req: ReqEncryptBody): Observable<ResultModel<List<JobClassListModel>>>

    /**
     * The invite code arrives as ResultModel<Any>, so no model type is declared for it and callers
     * must check the payload's runtime form before use. The same holds for every other Any-typed
     * endpoint here.
     */
    @POST("/user/invitecode")
    fun getInviteCode(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 获取OSS上传信息
     */
    @POST("/user/ossinfo")
    fun getOssInfo(@Body req: ReqEncryptBody): Observable<ResultModel<OssInfo.Ret>>

    /**
     * 用户信息编辑
     */
    @POST("/user/edit")
    fun editUser(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * Resetting posts to /user/reset and yields an untyped payload, so the outcome has to be read
     * from the ResultModel wrapper rather than from a model class.
     */
    @POST("/user/reset")
    fun resetUser(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 获取当前用户信息
     */
    @POST("user/profile")
    fun getUserProfile(@Body req: ReqEncryptBody): Observable<ResultModel<UserProfileModel>>

    /**
     * 上传照片
     */
    @POST("/user/photo/update")
    fun userPhotoUpdate(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 预校验人脸
     */
    @POST("/verify/face/token")
    fun getFaceToken(@Body req: ReqEncryptBody): Observable<ResultModel<FaceVerifyTokenModel>>

    /**
     * 上传人脸识别结果
     */
    @POST("/verify/face/result")
    fun putFaceResult(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 软件检查更新
     */
    @POST("/app/update")
    fun appUpdate(@Body req: ReqEncryptBody): Observable<ResultModel<AppUpdate.Ret>>

    /**
     * 用户动态取消删除
     */
    @POST("/user/pic/delete")
    fun deletePic(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 上传用户头像和动态
     */
    @POST("/user/pic/update")
    fun updatePic(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>


    /**
     * 用户详情页
     */
    @POST("/home/list/detail")
    fun getUserDetail(@Body req: ReqEncryptBody): Observable<ResultModel<UserDetailModel>>

    /**
     * 用户详情读取条数
     */
    @POST("/home/list/detail/count")
    fun getUserViewCount(@Body req: ReqEncryptBody): Observable<ResultModel<UserViewCountModel>>

    /**
     * 关注，收藏用户
     */
    @POST("/user/collect")
    fun collectUser(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 获取vip购买价格
     */
    @POST("/coin/home/price")
    fun getVipPrice(@Body req: ReqEncryptBody): Observable<ResultModel<List<MemberPriceListModel>>>

    /**
     * 购买VIP
     */
    @POST("/coin/apprecharge")
    fun rechargeVip(@Body req: ReqEncryptBody): Observable<ResultModel<AliPayModel>>

    /**
     * 充值到账回调
     */
    @POST("/coin/appcallback")
    fun appPayCallback(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 获取配置
     */
    @POST("/setting/info")
    fun getSetting(@Body req: ReqEncryptBody): Observable<ResultModel<SettingsModel>>

    /**
     * 更新配置
     */
    @POST("/setting/info/update")
    fun updateSetting(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 腾币列表
     */
    @POST("/coin/list")
    fun getCoinList(@Body req: ReqEncryptBody): Observable<ResultModel<CoinDetailModel>>

    /**
     * 用户邀请砍价
     */
    @POST("/setting/lahe")
    fun doLahe(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 砍价记录列表
     */
    @POST("/setting/lahe/list")
    fun getLaheList(@Body req: ReqEncryptBody): Observable<ResultModel<List<UserLaheModel>>>

    /**
     * 充值腾币
     */
    @POST("/coin/apprecharge")
    fun rechargeCoin(@Body req: ReqEncryptBody): Observable<ResultModel<AliPayModel>>

    /**
     * 用户详情聊天
     */
    @POST("/home/list/detail/chat")
    fun doChat(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 用户详情打招呼
     */
    @POST("/msg/sayHi")
    fun doHi(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

    /**
     * 解锁微信
     */
    @POST("home/list/detail/social/unlock")
    fun unlockWx(@Body req: ReqEncryptBody): Observable<ResultModel<Any>>

}
