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
 * method takes a LifecycleTransformer<Any> first. Only resetUser, appUpdate, getUserViewCount and
 * doChat accept it as null, so every other method requires a non-null one. Many methods take
 * several Int arguments: rechargeVip takes (userID, vipID, payMethod) before its appID and
 * rechargeCoin takes (userID, coinPriceID, payMethod), and collectUser, doLahe and updateSetting
 * each take three Ints. A swapped pair of Ints still compiles and sends the wrong values, so named
 * arguments keep these calls correct.
 */
interface UserSource {
    /**
     * 获取验证码
     */
    fun getCode(lt: LifecycleTransformer<Any>, phoneNo: String, countryCode: String, callBack: RetrofitCallback<Any>)

    /**
     * 校验验证码
     */
    fun verifyCode(lt: LifecycleTransformer<Any>, phoneNo: String, phoneCode: String, callBack: RetrofitCallback<Any>)

    /**
     * 用户登录
     */
    fun userLogin(lt:LifecycleTransformer<Any>,phoneNo:String,phoneCode:String,countryCode:String,callBack: RetrofitCallback<User>)

    /**
     * 用户一键登录
     */
    fun loginQuick(lt: LifecycleTransformer<Any>, aliToken: String, callBack: RetrofitCallback<User>)

    /**
     * 用户注册
     */
    fun userRegist(lt:LifecycleTransformer<Any>,regist: PhoneRegist,callBack: RetrofitCallback<User>)

    /**
     * 校验是否需要邀请码和头像上传
     */
    fun needCode(lt: LifecycleTransformer<Any>, callBack: RetrofitCallback<NeedCodeModel>)

    /**
     * 上传位置信息
     */
    fun updateLocation(lt: LifecycleTransformer<Any>, userID: Int, lng: Double, lat: Double, callBack: RetrofitCallback<Any>)

    /**
     * 获取城市列表
     */
    fun getCityList(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<List<ProvincialListModel>>)

    /**
     * 获取职业列表
     */
    fun getJobList(lt: LifecycleTransformer<Any>, userID: Int, sex: Int, callBack: RetrofitCallback<List<JobClassListModel>>)

    /**
     * 查看邀请码
     */
    fun getInviteCode(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<Any>)

    /**
     * 获取OSS地址
     */
    fun getOssInfo(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<OssInfo.Ret>)

    /**
     * 用户资料修改
     */
    fun editUser(lt: LifecycleTransformer<Any>, data: EditProfileModel, callBack: RetrofitCallback<Any>)

    /**
     * 重置用户
     */
    fun resetUser(lt: LifecycleTransformer<Any>?, userID: Int, callBack: RetrofitCallback<Any>)

    /**
     * 获取用户信息
     */
    fun getUserProfile(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<UserProfileModel>)

    /**
     * 上传用户头像
     */
    fun userPhotoUpdate(lt: LifecycleTransformer<Any>, userID: Int, picURL: String, callBack: RetrofitCallback<Any>)

    /**
     * 预校验人脸
     */
    fun getFaceToken(lt: LifecycleTransformer<Any>, userID: Int, picURL: String, callBack: RetrofitCallback<FaceVerifyTokenModel>)

    /**
     * 上传人脸识别结果
     */
    fun putFaceResult(lt: LifecycleTransformer<Any>, userID: Int, bizID: String, callBack: RetrofitCallback<Any>)

    /**
     * 软件检查更新
     */
    fun appUpdate(lt: LifecycleTransformer<Any>?, appVersion: Int, callBack: RetrofitCallback<AppUpdate.Ret>)

    /**
     * 获取筛选项目
     */
    fun getFeatureList(lt: LifecycleTransformer<Any>, userID: Int, sex: Int, callBack: RetrofitCallback<FeatureModel>)

    /**
     * 取消删除图片
     */
    fun deletePic(lt: LifecycleTransformer<Any>, userID: Int, picID: Int, callBack: RetrofitCallback<Any>)

    /**
     * 上传照片，动态
     */
    fun updatePic(lt: LifecycleTransformer<Any>, userID: Int, picList: List<UserPicModel>, callBack: RetrofitCallback<Any>)

    /**
     * 用户详情页
     */
    fun getUserDetail(lt: LifecycleTransformer<Any>, userID: Int, detailUserID: Int, callBack: RetrofitCallback<UserDetailModel>)

    /**
     * 记录浏览总数
     */
    fun getUserViewCount(lt: LifecycleTransformer<Any>?, userID: Int, detailUserID: Int, callBack: RetrofitCallback<UserViewCountModel>)

    /**
     * 用户收藏
     */
    fun collectUser(lt: LifecycleTransformer<Any>, userID: Int, collectedID: Int, status: Int, callBack: RetrofitCallback<Any>)

    /**
     * 用户收藏列表
     */
    fun getCollectedList(lt: LifecycleTransformer<Any>, userID: Int, page: Int, callBack: RetrofitCallback<List<UserCollectedModel>>)

    /**
     * 获取会员价格
     */
    fun getVipPrice(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<List<MemberPriceListModel>>)

    /**
     * 授权登陆
     */
    fun phoneRegist(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<User>)

    /**
     * 购买VIP
     */
    fun rechargeVip(lt: LifecycleTransformer<Any>, userID: Int, vipID: Int, payMethod: Int, appID: String, callBack: RetrofitCallback<AliPayModel>)

    /**
     * 购买成功回调
     */
    fun appPayCallback(lt: LifecycleTransformer<Any>, userID: Int, tradeNo: String, outTradeNo: String, callBack: RetrofitCallback<Any>)

    /**
     * 设置
     */
    fun getSetting(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<SettingsModel>)

    /**
     * 设置修改
     */
    fun updateSetting(lt: LifecycleTransformer<Any>, userID: Int, type: Int, status: Int, callBack: RetrofitCallback<Any>)

    /**
     * 腾币记录详情
     */
    fun getCoinList(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<CoinDetailModel>)

    /**
     * 生成砍价
     */
    fun doLahe(lt: LifecycleTransformer<Any>, userID: Int, laheUserID: Int, status: Int, callBack: RetrofitCallback<Any>)

    /**
     * 砍价记录
     */
    fun getLaheList(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<List<UserLaheModel>>)

    /**
     * 充值腾币
     */
    fun rechargeCoin(lt: LifecycleTransformer<Any>, userID: Int, coinPriceID: Int, payMethod: Int, callBack: RetrofitCallback<AliPayModel>)

    /**
     * 点击聊天
     */
    fun doChat(lt: LifecycleTransformer<Any>?, userID: Int, matchUserID: Int, callBack: RetrofitCallback<Any>)

    /**
     * 点击打招呼
     */
    fun doHi(lt: LifecycleTransformer<Any>, userID: Int, replyID: Int, attributes: Int, content: String, callBack: RetrofitCallback<Any>)

    /**
     * 解锁微信
     */
    fun unlockWx(lt: LifecycleTransformer<Any>, userID: Int, uid: Int, callBack: RetrofitCallback<Any>)
}
