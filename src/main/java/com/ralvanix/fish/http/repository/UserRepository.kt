/*
 * Sends the app's account, profile, social, payment and update requests through one shared
 * RetrofitManager. Each UserSource override packs its arguments into a ReqParam map under fixed
 * key names. It then passes that map, the UserService class, the caller's LifecycleTransformer and
 * a typed RetrofitCallback to RetrofitManager.call. No method returns a value, so results reach
 * callers only through the callback. Callers get the repository from the companion get, which
 * builds one instance on first use and reuses it afterwards. The only state the repository keeps
 * is the manager reference.
 */
package com.ralvanix.fish.http.repository

import android.annotation.SuppressLint
import android.content.Context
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
import com.ralvanix.fish.http.RetrofitManager
import com.ralvanix.fish.models.PhoneRegist
import com.ralvanix.fish.models.ReqParam
import com.ralvanix.fish.utils.AppUpdate
import com.dravavik.app.http.reqservice.UserService
import com.dravavik.app.http.reqsource.UserSource

/**
 * Implements UserSource with one mapping per method. Argument names are often renamed on the wire,
 * e.g. collectedID is sent as collectUID. The server sees the key strings, not the Kotlin
 * parameter names, so keep the keys unchanged when renaming parameters.
 */
class UserRepository(context: Context) : UserSource {
    @JvmField
    var mRetrofitManager: RetrofitManager = RetrofitManager.getInstance(context)

    /**
     * Holds the lazily created shared repository and the accessor that creates it.
     */
    companion object {
        // Keeps the repository, and through it the manager built from a Context, in a static
        // field; the lint suppression silences the warning about holding a Context statically. It
        // stays null until the first get call.
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var mInstance: UserRepository? = null
        // Creates the repository on the first call and returns the cached one afterwards, so later
        // contexts are ignored. Example: get(a) followed by get(b) returns the same instance both
        // times, and its manager was obtained with a.
        fun get(context: Context): UserRepository {
            if (mInstance == null) {
                mInstance = UserRepository(context)
            }
            // mInstance is a mutable property, so Kotlin cannot smart-cast it after the null
            // check. The elvis gives the function its non-null return type and throws only if the
            // field is null when read.
            return mInstance ?: throw NullPointerException()
        }
    }

    /**
     * Sends phoneNo, phoneCode and countryCode exactly as given, with no trimming or format checks
     * here. The server's reply reaches callBack typed as User, the same result type as userRegist
     * and loginQuick.
     */
    override fun userLogin(
        lt: LifecycleTransformer<Any>,
        phoneNo: String,
        phoneCode: String,
        countryCode: String,
        callBack: RetrofitCallback<User>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("phoneNo", phoneNo)
                .put("phoneCode", phoneCode)
                .put("countryCode", countryCode),
            callBack
        )
    }

    /**
     * Unlike the other methods, builds the request from the whole PhoneRegist object through
     * bean2Map instead of listing keys. The keys sent are therefore whatever bean2Map derives from
     * regist.
     */
    override fun userRegist(lt: LifecycleTransformer<Any>, regist: PhoneRegist, callBack: RetrofitCallback<User>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().bean2Map(regist),
            callBack
        )
    }

    override fun phoneRegist(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<User>) {
        // Sends no request.
    }

    /**
     * Sends the single aliToken string as given, with no user ID, and delivers the reply as a
     * User.
     */
    override fun loginQuick(lt: LifecycleTransformer<Any>, aliToken: String, callBack: RetrofitCallback<User>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("aliToken", aliToken),
            callBack
        )
    }

    /**
     * Sends the phone number with its country code. The callback is typed Any, so the reply is
     * passed on without a specific model.
     */
    override fun getCode(
        lt: LifecycleTransformer<Any>,
        phoneNo: String,
        countryCode: String,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("phoneNo", phoneNo).put("countryCode", countryCode),
            callBack
        )
    }

    /**
     * Sends phoneNo with phoneCode but, unlike userLogin and getCode, no countryCode.
     */
    override fun verifyCode(
        lt: LifecycleTransformer<Any>,
        phoneNo: String,
        phoneCode: String,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("phoneNo", phoneNo).put("phoneCode", phoneCode),
            callBack
        )
    }

    /**
     * Sends the picture URL string as given together with the owning userID. Nothing here checks
     * that the URL is non-empty.
     */
    override fun userPhotoUpdate(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        picURL: String,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("picURL", picURL),
            callBack
        )
    }

    /**
     * The request body holds only userID. getLaheList, getVipPrice, getCoinList, getUserProfile,
     * getCityList, getOssInfo and getInviteCode build the same body. In this class they differ
     * only in the callback type they pass to call.
     */
    override fun getSetting(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<SettingsModel>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }

    override fun getLaheList(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        callBack: RetrofitCallback<List<UserLaheModel>>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }

    /**
     * pageSize is fixed at 10 and is not a parameter, so callers can page only by changing page;
     * page is sent unchecked, including zero or negative values.
     */
    override fun getCollectedList(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        page: Int,
        callBack: RetrofitCallback<List<UserCollectedModel>>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("page", page).put("pageSize", 10),
            callBack
        )
    }

    override fun getVipPrice(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        callBack: RetrofitCallback<List<MemberPriceListModel>>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }

    override fun getCoinList(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        callBack: RetrofitCallback<CoinDetailModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }

    /**
     * lt is nullable here and is passed to call unchanged. doChat, appUpdate and getUserViewCount
     * also accept a null transformer.
     */
    override fun resetUser(lt: LifecycleTransformer<Any>?, userID: Int, callBack: RetrofitCallback<Any>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }

    override fun getUserProfile(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        callBack: RetrofitCallback<UserProfileModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }


    override fun getCityList(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        callBack: RetrofitCallback<List<ProvincialListModel>>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }

    /**
     * type is always sent as 3, whatever the arguments; only userID and sex vary between calls.
     */
    override fun getFeatureList(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        sex: Int,
        callBack: RetrofitCallback<FeatureModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("sex", sex).put("type", 3),
            callBack
        )
    }

    /**
     * Sends the same userID and sex pair as getFeatureList but without the fixed type key.
     */
    override fun getJobList(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        sex: Int,
        callBack: RetrofitCallback<List<JobClassListModel>>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("sex", sex),
            callBack
        )
    }

    /**
     * Copies ten properties of data into keys with the same names. cityList and featureList are
     * put as objects, so their wire format depends on how ReqParam and the manager serialize them,
     * not on this method.
     */
    override fun editUser(
        lt: LifecycleTransformer<Any>,
        data: EditProfileModel,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", data.userID)
                .put("userName", data.userName)
                .put("cityList", data.cityList)
                .put("birthday", data.birthday)
                .put("height", data.height)
                .put("weight", data.weight)
                .put("jobID", data.jobID)
                .put("wx", data.wx)
                .put("featureList", data.featureList)
                .put("introduction", data.introduction),
            callBack
        )
    }

    /**
     * Sends userID with the picture URL and delivers the reply as a FaceVerifyTokenModel.
     */
    override fun getFaceToken(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        picURL: String,
        callBack: RetrofitCallback<FaceVerifyTokenModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID)
                .put("picURL", picURL),
            callBack
        )
    }

    /**
     * Sends the bizID string unchanged alongside userID; the reply is untyped (Any).
     */
    override fun putFaceResult(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        bizID: String,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("bizID", bizID),
            callBack
        )
    }

    /**
     * Key order on the wire is lng then lat, matching the parameter order. Both are Double, so
     * swapping them at a call site compiles silently.
     */
    override fun updateLocation(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        lng: Double,
        lat: Double,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("lng", lng).put("lat", lat),
            callBack
        )
    }

    /**
     * The type argument goes out under the key dataType, not type. status is forwarded as an Int
     * with no range check.
     */
    override fun updateSetting(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        type: Int,
        status: Int,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("dataType", type).put("status", status),
            callBack
        )
    }


    /**
     * Sends the whole picList in one request under a single key. An empty list is sent as is, not
     * skipped.
     */
    override fun updatePic(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        picList: List<UserPicModel>,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("picList", picList),
            callBack
        )
    }

    /**
     * Sends one picID per call, so removing several pictures takes one request each.
     */
    override fun deletePic(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        picID: Int,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("picID", picID),
            callBack
        )
    }

    /**
     * collectedID is sent as collectUID and status as isCollected. status is forwarded without
     * checking its value.
     */
    override fun collectUser(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        collectedID: Int,
        status: Int,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID).put("collectUID", collectedID).put("isCollected", status),
            callBack
        )
    }

    /**
     * laheUserID keeps its name on the wire, while status is sent as isLahe.
     */
    override fun doLahe(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        laheUserID: Int,
        status: Int,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID).put("laheUserID", laheUserID).put("isLahe", status),
            callBack
        )
    }

    /**
     * Sends four keys: userID, replyID, replyUID and content. content is forwarded as given, with
     * no length or emptiness check here.
     */
    override fun doHi(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        replyID: Int,
        attributes: Int,
        content: String,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID)
                .put("replyID", replyID)
                .put("replyUID", attributes)
                .put("content", content),
            callBack
        )
    }

    /**
     * The reply is typed AliPayModel, the same as rechargeVip. The request carries userID, coinID
     * and amount.
     */
    override fun rechargeCoin(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        coinPriceID: Int,
        payMethod: Int,
        callBack: RetrofitCallback<AliPayModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID)
                .put("coinID", coinPriceID)
                .put("amount", payMethod),
            callBack
        )
    }

    /**
     * Builds the same keys as rechargeCoin and also adds appID.
     */
    override fun rechargeVip(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        vipID: Int,
        payMethod: Int,
        appID: String,
        callBack: RetrofitCallback<AliPayModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID)
                .put("coinID", vipID)
                .put("amount", payMethod)
                .put("appID", appID),
            callBack
        )
    }

    override fun getOssInfo(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<OssInfo.Ret>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID),
            callBack
        )
    }


    /**
     * matchUserID is sent under the key uid. lt may be null.
     */
    override fun doChat(
        lt: LifecycleTransformer<Any>?,
        userID: Int,
        matchUserID: Int,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID)
                .put("uid", matchUserID),
            callBack
        )
    }

    /**
     * Forwards both tradeNo and outTradeNo unchanged with userID.
     */
    override fun appPayCallback(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        tradeNo: String,
        outTradeNo: String,
        callBack: RetrofitCallback<Any>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID)
                .put("tradeNo", tradeNo)
                .put("outTradeNo", outTradeNo),
            callBack
        )
    }

    /**
     * The only request here that carries neither a user ID nor the placeholder 0. It sends
     * appVersion as an Int, and lt may be null.
     */
    override fun appUpdate(
        lt: LifecycleTransformer<Any>?,
        appVersion: Int,
        callBack: RetrofitCallback<AppUpdate.Ret>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("appVersion", appVersion),
            callBack
        )
    }

    /**
     * The other user's id goes out as uid, beside the caller's userID.
     */
    override fun unlockWx(lt: LifecycleTransformer<Any>, userID: Int, uid: Int, callBack: RetrofitCallback<Any>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create()
                .put("userID", userID)
                .put("uid", uid),
            callBack
        )
    }

    override fun getInviteCode(lt: LifecycleTransformer<Any>, userID: Int, callBack: RetrofitCallback<Any>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID),
            callBack
        )
    }

    /**
     * Sends the viewed user's id under detailUserID. getUserViewCount sends the same kind of
     * argument under uid instead.
     */
    override fun getUserDetail(
        lt: LifecycleTransformer<Any>,
        userID: Int,
        detailUserID: Int,
        callBack: RetrofitCallback<UserDetailModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("detailUserID", detailUserID),
            callBack
        )
    }

    /**
     * detailUserID is sent as uid. lt may be null, like in resetUser.
     */
    override fun getUserViewCount(
        lt: LifecycleTransformer<Any>?,
        userID: Int,
        detailUserID: Int,
        callBack: RetrofitCallback<UserViewCountModel>
    ) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", userID).put("uid", detailUserID),
            callBack
        )
    }

    /**
     * Takes no user argument and always sends userID as 0, so it can be called before any login.
     */
    override fun needCode(lt: LifecycleTransformer<Any>, callBack: RetrofitCallback<NeedCodeModel>) {
        mRetrofitManager.call(
            UserService::class.java,
            lt,
            ReqParam.create().put("userID", 0),
            callBack
        )
    }


}
