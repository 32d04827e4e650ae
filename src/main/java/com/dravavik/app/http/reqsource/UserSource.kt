package com.dravavik.app.http.reqsource

import com.trello.rxlifecycle3.LifecycleTransformer

import com.ralvanix.fish.entity.AliPayModel
import com.ralvanix.fish.entity.CoinDetailModel
import com.ralvanix.fish.entity.EditProfileModel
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
import com.ralvanix.fish.entity.UserPicModel
import com.ralvanix.fish.entity.UserProfileModel
import com.ralvanix.fish.entity.UserViewCountModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.models.PhoneRegist
import com.ralvanix.fish.utils.AppUpdate

/**
 * Callback-based counterpart of UserService, matched by method name. Each method returns nothing
 * and delivers its result through a RetrofitCallback. That callback's type argument matches the
 * ResultModel payload of the same-named UserService endpoint; for example, getUserProfile uses
 * UserProfileModel in both. Arguments here are plain values rather than a ReqEncryptBody. Every
 * method takes an LifecycleTransformer<Any> first. Only resetUser, appUpdate, getUserViewCount and doChat accept it
 * as null, so every other method requires a non-null one. Many methods take several Int arguments
 * in differing orders: rechargeVip takes (userId, typ, clientID, couponCode) while rechargeCoin
 * takes (clientID, userId, typ), and collectUser, doLahe and updateSetting each take three Ints. A
 * swapped pair of Ints still compiles and sends the wrong values, so named arguments keep these
 * calls correct.
 */
interface UserSource {
    /**
     * 获取验证码
     */
    fun getCode(call: LifecycleTransformer<Any>, phone: String, scene: String, callback: RetrofitCallback<Any>)

    /**
     * 校验验证码
     */
    fun verifyCode(call: LifecycleTransformer<Any>, phone: String, verifyCode: String, callback: RetrofitCallback<Any>)

    /**
     * 用户登录
     */
    fun userLogin(call:LifecycleTransformer<Any>,phone:String,password:String,code:String,callback: RetrofitCallback<User>)

    /**
     * 用户一键登录
     */
    fun loginQuick(call: LifecycleTransformer<Any>, token: String, callback: RetrofitCallback<User>)

    /**
     * 用户注册
     */
    fun userRegist(call:LifecycleTransformer<Any>,req: PhoneRegist,callback: RetrofitCallback<User>)

    /**
     * 校验是否需要邀请码和头像上传
     */
    fun needCode(call: LifecycleTransformer<Any>, callback: RetrofitCallback<NeedCodeModel>)

    /**
     * 上传位置信息
     */
    fun updateLocation(call: LifecycleTransformer<Any>, userId: Int, lat: Double, lng: Double, callback: RetrofitCallback<Any>)

    /**
     * 获取城市列表
     */
    fun getCityList(call: LifecycleTransformer<Any>, parentId: Int, callback: RetrofitCallback<List<ProvincialListModel>>)

    /**
     * 获取职业列表
     */
    fun getJobList(call: LifecycleTransformer<Any>, type: Int, id: Int, callback: RetrofitCallback<List<JobClassListModel>>)

    /**
     * 查看邀请码
     */
    fun getInviteCode(call: LifecycleTransformer<Any>, userId: Int, callback: RetrofitCallback<Any>)

    /**
     * 获取OSS地址
     */
    fun getOssInfo(call: LifecycleTransformer<Any>, type: Int, callback: RetrofitCallback<OssInfo.Ret>)

    /**
     * 用户资料修改
     */
    fun editUser(call: LifecycleTransformer<Any>, editProfileModel: EditProfileModel, callback: RetrofitCallback<Any>)

    /**
     * 重置用户
     */
    fun resetUser(call: LifecycleTransformer<Any>?, phone: Int, callback: RetrofitCallback<Any>)

    /**
     * 获取用户信息
     */
    fun getUserProfile(call: LifecycleTransformer<Any>, userId: Int, callback: RetrofitCallback<UserProfileModel>)

    /**
     * 上传用户头像
     */
    fun userPhotoUpdate(call: LifecycleTransformer<Any>, userId: Int, filePath: String, callback: RetrofitCallback<Any>)

    /**
     * 预校验人脸
     */
    fun getFaceToken(call: LifecycleTransformer<Any>, userId: Int, phone: String, callback: RetrofitCallback<FaceVerifyTokenModel>)

    /**
     * 上传人脸识别结果
     */
    fun putFaceResult(call: LifecycleTransformer<Any>, userId: Int, faceToken: String, callback: RetrofitCallback<Any>)

    /**
     * 软件检查更新
     */
    fun appUpdate(call: LifecycleTransformer<Any>?, code: Int, callback: RetrofitCallback<AppUpdate.Ret>)

    /**
     * 获取筛选项目
     */
    fun getFeatureList(call: LifecycleTransformer<Any>, userId: Int, userType: Int, callback: RetrofitCallback<FeatureModel>)

    /**
     * 取消删除图片
     */
    fun deletePic(call: LifecycleTransformer<Any>, userId: Int, picId: Int, callback: RetrofitCallback<Any>)

    /**
     * 上传照片，动态
     */
    fun updatePic(call: LifecycleTransformer<Any>, userId: Int, resource: List<UserPicModel>, callback: RetrofitCallback<Any>)

    /**
     * 用户详情页
     */
    fun getUserDetail(call: LifecycleTransformer<Any>, userId: Int, detailId: Int, callback: RetrofitCallback<UserDetailModel>)

    /**
     * 记录浏览总数
     */
    fun getUserViewCount(call: LifecycleTransformer<Any>?, userId: Int, detailId: Int, callback: RetrofitCallback<UserViewCountModel>)

    /**
     * 用户收藏
     */
    fun collectUser(call: LifecycleTransformer<Any>, userId: Int, detailId: Int, type: Int, callback: RetrofitCallback<Any>)

    /**
     * 用户收藏列表
     */
    fun getCollectedList(call: LifecycleTransformer<Any>, userId: Int, userType: Int, callback: RetrofitCallback<List<UserCollectedModel>>)

    /**
     * 获取会员价格
     */
    fun getVipPrice(call: LifecycleTransformer<Any>, typ: Int, callback: RetrofitCallback<List<MemberPriceListModel>>)

    /**
     * 授权登陆
     */
    fun phoneRegist(call: LifecycleTransformer<Any>, type: Int, callback: RetrofitCallback<User>)

    /**
     * 购买VIP
     */
    fun rechargeVip(call: LifecycleTransformer<Any>, userId: Int, typ: Int, clientID: Int, couponCode: String, callback: RetrofitCallback<AliPayModel>)

    /**
     * 购买成功回调
     */
    fun appPayCallback(call: LifecycleTransformer<Any>, clientID: Int, orderNo: String, orderStatus: String, callback: RetrofitCallback<Any>)

    /**
     * 设置
     */
    fun getSetting(call: LifecycleTransformer<Any>, userId: Int, callback: RetrofitCallback<SettingsModel>)

    /**
     * 设置修改
     */
    fun updateSetting(call: LifecycleTransformer<Any>, userId: Int, settingType: Int, type: Int, callback: RetrofitCallback<Any>)

    /**
     * 腾币记录详情
     */
    fun getCoinList(call: LifecycleTransformer<Any>, typ: Int, callback: RetrofitCallback<CoinDetailModel>)

    /**
     * 生成砍价
     */
    fun doLahe(call: LifecycleTransformer<Any>, userId: Int, detailId: Int, type: Int, callback: RetrofitCallback<Any>)

    /**
     * 砍价记录
     */
    fun getLaheList(call: LifecycleTransformer<Any>, userId: Int, callback: RetrofitCallback<List<UserLaheModel>>)

    /**
     * 充值腾币
     */
    fun rechargeCoin(call: LifecycleTransformer<Any>, clientID: Int, userId: Int, typ: Int, callback: RetrofitCallback<AliPayModel>)

    /**
     * 点击聊天
     */
    fun doChat(call: LifecycleTransformer<Any>?, userId: Int, detailId: Int, callback: RetrofitCallback<Any>)

    /**
     * 点击打招呼
     */
    fun doHi(call: LifecycleTransformer<Any>, userId: Int, detailId: Int, type: Int, content: String, callback: RetrofitCallback<Any>)

    /**
     * 解锁微信
     */
    fun unlockWx(call: LifecycleTransformer<Any>, userId: Int, detailId: Int, callback: RetrofitCallback<Any>)
}
