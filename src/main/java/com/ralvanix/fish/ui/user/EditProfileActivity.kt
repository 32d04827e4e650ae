/*
 * Lets the user fill in or edit a profile (name, city, birth date, job, features, height, weight,
 * contact and introduction) and submit it through UserRepository. initView reads the profile and
 * sex value passed in, then starts the city load and the feature load. A successful feature load
 * leads to the job load, and a successful job load calls initData. initData sets the click
 * handlers and prefills the views using mFeatureModel and jobStringList. Picker and popup
 * callbacks write choices into the views and into mCityID, jobPosition and mFeatureList, which
 * getProfileModel reads back when the top-bar button submits.
 */
package com.ralvanix.fish.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import lib.util.helper.common.JsonUtil
import lib.common.core.util.ListUtils
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.CityListPojo
import com.ralvanix.fish.entity.EditProfileModel
import com.ralvanix.fish.entity.FeatureModel
import com.ralvanix.fish.entity.JobClassListModel
import com.ralvanix.fish.entity.ProvincialListModel
import com.ralvanix.fish.entity.UserProfileModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.CatchManager
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.main.MainActivity
import com.ralvanix.fish.widgets.CustomBottomListPopView
import com.ralvanix.fish.widgets.TopBar
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity

/**
 * 编辑/完善 发布资料
 */
class EditProfileActivity : BaseActivity() {

    /**
     * City id sent on submit. It comes from the first entry of the incoming profile's cityIDs or
     * from a name match in mCityList after picking, and stays 0 if neither sets it.
     */
    private var mCityID:Int = 0
    /**
     * Index shared by jobStringList and jobList, which are built in the same order, so a position
     * picked in the text popup selects the matching id in getProfileModel.
     */
    var jobPosition:Int = 0
    private var mSex  = 1//性别
    /**
     * Feature ids from the last confirm in the feature popup; it stays null until that popup is
     * confirmed.
     */
    private var mFeatureList:List<Int>? = null
    private var mProvinceList: List<ProvincialListModel>? = null
    /**
     * Cities of every loaded province flattened into one list, used only to map a picked city name
     * to its id.
     */
    private var mCityList  = ArrayList<CityListPojo>()
    /**
     * Profile passed by startAction; null means first-time completion, which changes what
     * editProfile does on success.
     */
    private var mUserModel: UserProfileModel? = null
    /**
     * Feature options handed to CustomBottomListPopView, with the selected flags on dataList and
     * dataOtherList entries set by the prefill and the confirm callback.
     */
    private var mFeatureModel: FeatureModel? = null//性别 特徵
    private var jobStringList = ArrayList<String>()//工作
    private var jobList:ArrayList<JobClassListModel>? = null//工作

    //资料 信息
    private var mUserRepository: UserRepository? = null


    companion object {

        /**
         * The extra keys here must match the ones initView reads back; a null activity makes the
         * !! throw before anything starts.
         */
        fun startAction(activity: Activity?, userModel: UserProfileModel?, sexType:Int) {
            val i = Intent(activity, EditProfileActivity::class.java)
            i.putExtra("user", userModel)
            i.putExtra("", sexType)
            i.putExtras(Bundle())
            activity!!.startActivity(i)
        }
    }
    override fun initView() {

        setContentView(R.layout.edit_profile_layout)
        mUserRepository = Injection.provideUserRepository(applicationContext)
        // Cast to a nullable type, so a missing extra yields null and the screen behaves as
        // first-time completion.
        mUserModel = intent.getSerializableExtra("user") as UserProfileModel?
        mSex = intent.getIntExtra("",1)
        initTopBar()

        // Runs independently of the feature/job chain below; it only fills mCityList for the city
        // picker's name lookup.
        getCityList()

        // Starts the chain getFeature → initFeature and getJobList → initData.
        getFeature()

    }

    override fun initData() {

        //选择工作 弹框
        findViewById<TextView>(R.id.job_txt).setOnClickListener(object :
            View.OnClickListener{
            // Lists jobStringList and stores the tapped index in jobPosition, so the id sent later
            // comes from jobList at the same position.
            override fun onClick(view: View?) {

                XPopup.Builder(this@EditProfileActivity).asCenterList(
                    "",
                    jobStringList.toTypedArray()
                ) { index, content ->
                    jobPosition = index
                    findViewById<TextView>(R.id.job_txt).setText(content)
            }
            .show()
            }
        })

        //编辑资料进来：回填已有资料
        if (mUserModel != null){

            // Only the first city id is kept; the rest of cityIDs is ignored.
            if (!ListUtils.isEmpty(mUserModel!!.cityIDs))
                mCityID = mUserModel!!.cityIDs.get(0).id

            findViewById<EditText>(R.id.user_name).setText(mUserModel!!.userName)
            findViewById<EditText>(R.id.user_wx).setText(mUserModel!!.wx)
            findViewById<EditText>(R.id.user_des).setText(mUserModel!!.introduction)
            findViewById<TextView>(R.id.user_city).setText(mUserModel!!.city)
            findViewById<TextView>(R.id.user_birth).setText(mUserModel!!.birthday)

            findViewById<TextView>(R.id.job_txt).setText(mUserModel!!.jobName)
            // indexOf returns -1 when the saved job name is not in the loaded list, and max clamps
            // that to 0. For example, a name missing from ["A","B"] leaves jobPosition 0, so
            // submit sends jobList[0]'s id unless the user picks again.
            jobPosition = Math.max(0, jobStringList.indexOf(mUserModel!!.jobName))

            // For each saved feature, its name is added to the label and matching ids in both
            // option lists are marked selected. This needs mFeatureModel loaded, which holds when
            // initData is reached from getJobList's success.
            if (mUserModel!!.featureIDs.size>0){
                val name = ArrayList<String>()

                for (title in mUserModel!!.featureIDs) {
                    name.add(title.name)

                    //初始化特征标签信息
                    mFeatureModel!!.dataList.forEachIndexed { i, listModel ->
                        if (listModel.id==title.id) {

                            mFeatureModel!!.dataList[i].selected = true
                        }

                    }
                    mFeatureModel!!.dataOtherList.forEachIndexed { i, listModel ->
                        if (listModel.id==title.id) {

                            mFeatureModel!!.dataOtherList[i].selected = true

                        }
                    }
                }

                findViewById<TextView>(R.id.user_feature).setText(name.joinToString(""))
            }

            // Height and weight are shown as plain numbers, the same form the pickers write and
            // getProfileModel parses with toInt.
            findViewById<TextView>(R.id.user_height).setText(mUserModel!!.height.toString())
            findViewById<TextView>(R.id.user_weight).setText(mUserModel!!.weight.toString())

        }

        //选择（所在地）城市
        findViewById<TextView>(R.id.user_city).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(view: View?) {
                onProvinceCity(findViewById<TextView>(R.id.user_city))
            }

        })

        //选择 (出生)日期
        findViewById<TextView>(R.id.user_birth).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(view: View?) {
                // The picker writes the result straight into user_birth rather than into the view
                // passed here.
                showDatePicker(view!!)
            }

        })

        //选择 身高
        findViewById<TextView>(R.id.user_height).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(view: View?) {
                showHeightPicker(findViewById<TextView>(R.id.user_height))
            }

        })

        //选择 体重
        findViewById<TextView>(R.id.user_weight).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(view: View?) {
                showWeightPicker(findViewById<TextView>(R.id.user_weight))
            }

        })
    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Back closes the screen without submitting.
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        // The right-hand text button is the only path to editProfile.
        findViewById<TopBar>(R.id.topBar).addRightTextButton("", R.color.fish,
            object : View.OnClickListener { override fun onClick(v: View?) {
                editProfile()
            }
        })
    }


    /**
     * 编辑（提交）我的简介资料
     */
    private fun editProfile() {

        // Stops on the first empty required field; isDataValid has already shown its toast.
        if (!isDataValid()) {

            return
        }

        val data = getProfileModel()

        // The wait dialog stays up until one of the two callbacks dismisses it.
        showWaitDialog()
        mUserRepository?.editUser(mLt, data, object :
            RetrofitCallback<Any>() {
            override fun onSuccess(baseResult: ResultModel<Any>?) {
                print("----====" + JsonUtil.toJson(baseResult))
                dismissWaitDialog()
                showToast("")
                // First-time branch: clears isNewUser on App.user, writes it to both caches,
                // refreshes App and opens MainActivity. It needs App.user to be non-null. This
                // branch does not call finish on this activity.
                if (mUserModel == null) {

                    val user = App.user!!
                    user.isNewUser = 0

                    CatchManager.saveLoginInfo(this@EditProfileActivity, user)
                    CatchManager.saveUserInfo(this@EditProfileActivity, user)
                    App.refreshUser()

                    MainActivity.startAction(this@EditProfileActivity)
                }else{
                    finish()
                }

            }

            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                // The !! assumes the callback always supplies an error object.
                showToast(error!!.message)
            }
        })


    }

    //获取城市
    private fun getCityList() {

        // On failure only a toast is shown; mCityList stays empty, so a picked city leaves mCityID
        // unchanged.
        mUserRepository?.getCityList(mLt, App.user!!.userID, object :
            RetrofitCallback<List<ProvincialListModel>>() {
            override fun onSuccess(baseResult: ResultModel<List<ProvincialListModel>>?) {
                print("----====" + JsonUtil.toJson(baseResult))

                mProvinceList = baseResult!!.data
                if (!mProvinceList!!.isEmpty()) {
                    for (model in mProvinceList!!) {
                        // Appends to the existing list; initView calls this once, so cities are
                        // not duplicated by repeated loads.
                        mCityList.addAll(model.cityList)
                    }
                }
            }

            override fun onFail(error: RetrofitCallback.Error?) {
                showToast(error!!.message)
            }
        })
    }

    //获取 特徵列表
    private fun getFeature() {
        // Each callback dismisses the dialog; on success getJobList shows it again, so the spinner
        // covers both requests.
        showWaitDialog()
        mUserRepository?.getFeatureList(
            mLt,
            App.user!!.userID,
            mSex,
            object : RetrofitCallback<FeatureModel>() {
                override fun onSuccess(baseResult: ResultModel<FeatureModel>?) {
                    print("----====" + JsonUtil.toJson(baseResult))

                    dismissWaitDialog()
                    mFeatureModel = baseResult!!.data

                    // initFeature only attaches the popup handler; the feature model must be set
                    // first because the popup is built from it.
                    initFeature()

                    getJobList()
                }

                override fun onFail(error: RetrofitCallback.Error?) {
                    dismissWaitDialog()
                    showToast(error!!.message)
                }
            })
    }

    //获取 工作信息
    private fun getJobList(){
        showWaitDialog()
        mUserRepository?.getJobList(
            mLt,
            App.user!!.userID,mSex,
            object : RetrofitCallback<List<JobClassListModel>>() {
                override fun onSuccess(baseResult: ResultModel<List<JobClassListModel>>?) {
                    print("----====" + JsonUtil.toJson(baseResult))

                    dismissWaitDialog()

                    // Names are appended in jobList order so that popup indexes line up with
                    // jobList entries.
                    jobList = baseResult!!.data as ArrayList<JobClassListModel>?
                    if (!jobList!!.isEmpty()) {
                        for (model in jobList!!) {
                            jobStringList.add(model.jobName)
                        }
                    }

                    // Handlers and prefill are set up only after features and jobs have arrived.
                    initData()

                }

                override fun onFail(error: RetrofitCallback.Error?) {
                    dismissWaitDialog()

                    showToast(error!!.message)
                }
            })
    }

    /** 获取填写的资料*/
    private fun getProfileModel(): EditProfileModel {

        var userModel = EditProfileModel()

        userModel.userID = App.user!!.userID
        userModel.userName = findViewById<EditText>(R.id.user_name).text.toString()

        var cityIds = ArrayList<Int>()
        cityIds.add(mCityID)
        userModel.cityList = cityIds

        userModel.birthday = findViewById<TextView>(R.id.user_birth).text.toString()
        // toInt parses the picker or prefill text, for example "170" → 170. isDataValid has
        // already ensured the field is not empty.
        userModel.height = findViewById<TextView>(R.id.user_height).text.toString().replace("","").toInt()
        userModel.weight = findViewById<TextView>(R.id.user_weight).text.toString().replace("","").toInt()
        // Requires jobList to be loaded and jobPosition within its size.
        userModel.jobID = (jobList!!.get(jobPosition)).id

        userModel.wx = findViewById<EditText>(R.id.user_wx).text.toString()
        userModel.introduction = findViewById<EditText>(R.id.user_des).text.toString()

        // Null if the feature popup was never confirmed on this screen, even when features were
        // prefilled.
        userModel.featureList = mFeatureList


        return userModel
    }

    //特征 选择
    private fun initFeature() {
        findViewById<TextView>(R.id.user_feature).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val builder = XPopup.Builder(this@EditProfileActivity)
                builder.isDestroyOnDismiss(true)
                val popupView = CustomBottomListPopView(
                    this@EditProfileActivity,
                    mFeatureModel
                )
                builder.asCustom(popupView)
                // show returns the popup instance; the cast gives access to setOnConfirmListener.
                val xPopupView = popupView.show() as CustomBottomListPopView
                xPopupView.setOnConfirmListener(object : CustomBottomListPopView.OnConfirmListener {
                    override fun onConfirm(tags: String, list: ArrayList<Int>) {
                        println("list---" + list + "---" + tags)
                        findViewById<TextView>(R.id.user_feature).setText(tags)
                        mFeatureList = list

                        // Only sets flags to true, and only in dataList; dataOtherList and entries
                        // selected earlier are not changed here.
                        for (i in 0 until (mFeatureModel?.dataList?.size ?: 0)) {
                            val title = (mFeatureModel!!.dataList[i])

                            if (mFeatureList!!.contains(title.id)){
                                mFeatureModel!!.dataList[i].selected = true
                            }
                        }
                    }
                })
            }

        })
    }

    /**
     * 提交前，判断资料的完整性
     */
    private fun isDataValid(): Boolean {

        // Checks run in order and stop at the first empty field with a toast. Features, wx and
        // introduction are not checked.
        if (findViewById<EditText>(R.id.user_name).text.toString().isEmpty()){
            showToast("")
            return false
        }

        if (findViewById<TextView>(R.id.user_city).text.toString().isEmpty()){
            showToast("")
            return false
        }

        if (findViewById<TextView>(R.id.user_birth).text.toString().isEmpty()){
            showToast("")
            return false
        }

        if (findViewById<TextView>(R.id.job_txt).text.toString().isEmpty()){
            showToast("")
            return false
        }

        if (findViewById<TextView>(R.id.user_height).text.toString().isEmpty()){
            showToast("")
            return false
        }

        if (findViewById<TextView>(R.id.user_weight).text.toString().isEmpty()){
            showToast("")
            return false
        }

        return true
    }

    /** 选择城市 */
    private fun onProvinceCity(view: View) {
        val picker = AddressPicker(this)
        picker.setTitle("")
        picker.setAddressMode(1)
        picker.setDefaultValue("", "", "")
        // The 30 is scaled by screen density into pixels, for example 90 px at density 3.0.
        picker.getWheelLayout().setCurtainRadius(30 * view.resources.displayMetrics.density)
        picker.setOnAddressPickedListener(object : OnAddressPickedListener {
            override fun onAddressPicked(province: ProvinceEntity?, city: CityEntity?, county: CountyEntity?) {

                findViewById<TextView>(R.id.user_city).setText(city!!.getName())

                // Compares by city name over all provinces. If several cities share a name, the
                // last match's id wins; if none match, mCityID keeps its previous value.
                for (model in mCityList) {
                    if (model.city.equals(city.getName())) {
                        mCityID = model.id
                    }
                }
            }
        })
        picker.getWheelLayout().setOnLinkageSelectedListener(object : OnLinkageSelectedListener {
            // Keeps the title in step with the three wheels while the user scrolls, before
            // anything is confirmed.
            override fun onLinkageSelected(first: Any?, second: Any?, third: Any?) {
                picker.getTitleView().setText(
                    String.format(
                        "",
                        picker.getFirstWheelView().formatItem(first),
                        picker.getSecondWheelView().formatItem(second),
                        picker.getThirdWheelView().formatItem(third)
                    )
                )
            }
        })
        picker.show()
    }

    /** 选择(出生)日期 */
    private fun showDatePicker(view: View) {
        val picker = DatePicker(this)
        val wheelLayout = picker.getWheelLayout()
        wheelLayout.setDateMode(0)
        wheelLayout.setDateFormatter(UnitDateFormatter())
        // Allows 1960-01-01 through 2003-12-31 and opens at 1993-01-01.
        wheelLayout.setRange(
            DateEntity.target(1960, 1, 1),
            DateEntity.target(2003, 12, 31),
            DateEntity.target(1993, 1, 1)
        )

        wheelLayout.setCurtainEnabled(true)
        wheelLayout.setCurtainColor(ContextCompat.getColor(applicationContext, R.color.bg_border))
        wheelLayout.setTextColor(ContextCompat.getColor(applicationContext, R.color.text_color_dark))
        wheelLayout.setSelectedTextColor(ContextCompat.getColor(applicationContext, R.color.theme))

        picker.setOnDatePickedListener(object : OnDatePickedListener {
            override fun onDatePicked(year: Int, month: Int, day: Int) {
                // Parts are not zero-padded, for example 1993, 1, 5 → "1993-1-5"; this text is
                // sent unchanged as birthday.
                findViewById<TextView>(R.id.user_birth).setText("$year-$month-$day")
            }

        })
        picker.show()
    }



    /** 选择 身高 */
    private fun showHeightPicker(view: View) {
        val picker = NumberPicker(this)
        picker.setOnNumberPickedListener(object : OnNumberPickedListener {
            override fun onNumberPicked(index: Int, item: Number?) {
                findViewById<TextView>(R.id.user_height).setText(item.toString())
            }
        })
        picker.getWheelLayout().setOnNumberSelectedListener(object : OnNumberSelectedListener {
            override fun onNumberSelected(index: Int, item: Number?) {
                // While scrolling, the title shows the formatted value at the current index.
                picker.getTitleView().setText(picker.getWheelView().formatItem(index))
            }
        })
        picker.setFormatter(object : WheelFormatter {
            override fun formatItem(item: Any): String {
                return item.toString() + ""
            }
        })
        // Values run from 140 to 200 in steps of 1, starting at 170; the picked Number is written
        // as plain text for toInt.
        picker.setRange(140, 200, 1)
        picker.setDefaultValue(170)
        picker.setTitle("")
        picker.show()
    }

    /** 选择 体重 */
    private fun showWeightPicker(view: View) {
        val picker = NumberPicker(this)
        picker.setOnNumberPickedListener(object : OnNumberPickedListener {
            override fun onNumberPicked(index: Int, item: Number?) {
                findViewById<TextView>(R.id.user_weight).setText(item.toString())

            }
        })
        picker.getWheelLayout().setOnNumberSelectedListener(object : OnNumberSelectedListener {
            override fun onNumberSelected(index: Int, item: Number?) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(index))
            }
        })
        picker.setFormatter(object : WheelFormatter {
            override fun formatItem(item: Any): String {
                return item.toString() + ""
            }
        })
        // Values run from 30 to 100 in steps of 1, starting at 60.
        picker.setRange(30, 100, 1)
        picker.setDefaultValue(60)
        picker.setTitle("")
        picker.show()
    }



    /**
     * Does nothing if the dialog was never created or is already hidden, so both request callbacks
     * can call it unconditionally.
     */
    fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    var mWaitDialog: QMUITipDialog? = null
    /**
     * Builds one loading dialog on first use and reuses it; a second call while it is showing does
     * not show it again.
     */
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog =
                QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.loading))
                    .create()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

}
