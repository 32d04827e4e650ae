/*
 * Shows the signed-in user's profile screen and lets the user act on it: change the avatar, upload
 * album photos, request an invite code and share an image. onCreateView creates the repository,
 * and initView sets up the photo grid and top bar before calling loadData; onResume calls loadData
 * again. Each successful load replaces mUserModel and calls initDatas, which redraws every view
 * and re-binds every click handler, so handlers always read the latest model. Photo picks go out
 * through EasyPhotos and return in onActivityResult, where the request code picks the upload path;
 * each upload first shows the shared wait dialog and then hands the photos to UploadManager.
 */
package com.ralvanix.fish.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import lib.tools.core.util.DensityUtils
import app.upload.GlideImageLoader
import lib.util.helper.common.JsonUtil
import lib.common.core.util.ToastUtils
import app.upload.UploadManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.huantansheng.easyphotos.EasyPhotos
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import co.lujun.androidtagview.TagContainerLayout

import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseSupportFragment
import com.ralvanix.fish.config.VipConfig
import com.ralvanix.fish.entity.UserPicModel
import com.ralvanix.fish.entity.UserProfileModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.user.EditProfileActivity
import com.ralvanix.fish.ui.user.ImageBrowserActivity
import com.ralvanix.fish.ui.user.UserDetailActivity
import com.ralvanix.fish.ui.verify.VerifyActivity
import com.ralvanix.fish.widgets.TopBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import java.util.Calendar

/**
 * The type argument to the base fragment is Any?, and initData is left empty, so all of the
 * screen's data flows through loadData and initDatas.
 */
class ProfileFragment : BaseSupportFragment<Any?>() {

    /**
     * Set in onCreateView. While it is still null, loadData and getInviteCode return without doing
     * anything.
     */
    private var mUserRepository: UserRepository? = null

    /**
     * Built on the first showWaitDialog call and then kept, so both upload paths show the same
     * dialog instance.
     */
    private var mWaitDialog: QMUITipDialog? = null
    /**
     * Assigned in initDatas only when the grid has no adapter yet. Later code in initDatas
     * dereferences it with !!, so that assignment must come first.
     */
    var photoAdapter : ProfilePhotoAdapter? = null

    /**
     * Starts as an empty model until the first successful load replaces it. Click handlers read
     * this field when they fire, so they always see the most recently loaded profile.
     */
    protected var mUserModel = UserProfileModel()

    /**
     * Request code for the single avatar pick. onActivityResult compares it against the incoming
     * code, so it must differ from CODE_CHOOSE_PIC.
     */
    private var CODE_CHOOSE_PHOTO = 10001

    /**
     * Request code for the multi-photo album pick. Its results are routed to uploadAlbum.
     */
    private var CODE_CHOOSE_PIC = 10002

    /**
     * ItemTouchHelperFactory() is passed as the lazy initializer. The helper is built the first
     * time initDatas attaches it, and the same instance is then kept for the rest of the
     * fragment's life.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy(ItemTouchHelperFactory())

    override fun initData() {

    }

    /**
     * The repository is created here, before the view exists, so it is ready when initView
     * triggers the first load. The layout is inflated with attachToRoot false so the fragment host
     * can add it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Injection calls
        mUserRepository = Injection.provideUserRepository(mContext)
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun initView() {
        // The grid has four columns. The transparent 8dp horizontal divider only adds space
        // between rows, and the grid space decoration adds the rest of the spacing.
        requireView().findViewById<RecyclerView>(R.id.profile_photo_grid).layoutManager = GridLayoutManager(mContext, 4)
        requireView().findViewById<RecyclerView>(R.id.profile_photo_grid).addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext).apply {
            this.size(DensityUtils.dp2px(mContext, 8f))
            this.color(ContextCompat.getColor(mContext, R.color.transparent))
        }.build())
        requireView().findViewById<RecyclerView>(R.id.profile_photo_grid).addItemDecoration(UserDetailActivity.GridSpaceItemDecoration(4, 0, DensityUtils.dp2px(requireView().findViewById<RecyclerView>(R.id.profile_photo_grid).context, 8f)))
        initBar()
        // This only starts the request. The views that depend on the profile are filled later, in
        // initDatas, when the callback succeeds.
        loadData()
    }

    /**
     * The success toast appears once the request succeeds; a failure shows the error message.
     */
    private fun getInviteCode() {
        // App.user must be set before this runs, because its userID is read with !!.
        if (mUserRepository == null) return
        mUserRepository!!.getInviteCode(mLt, App.user!!.userID,object :
            RetrofitCallback<Any>() {
            override fun onSuccess(result: ResultModel<Any>?) {
                // The full result is written to standard output as JSON before the toast is shown.
                System.out.print("----====" + JsonUtil.toJson(result))
                showToast("申请邀请码成功，请留意系统消息")
            }
            override fun onFail(error: Error?) {
                ToastUtils.showToast(mContext, error?.message)
            }
        })
    }

    /**
     * Runs from initView and onResume. Each success replaces mUserModel as a whole and re-renders
     * the screen. If the repository has not been created yet, it returns without a request or any
     * message.
     */
    fun loadData() {
        if (mUserRepository == null) return
        mUserRepository!!.getUserProfile(mLt, App.user!!.userID,object :
            RetrofitCallback<UserProfileModel>() {
            override fun onSuccess(result: ResultModel<UserProfileModel>?) {
                System.out.print("----====" + JsonUtil.toJson(result))
                // This requires a non-null result; its data becomes the new model before the
                // redraw.
                mUserModel = result!!.data
                initDatas()
            }

            override fun onFail(error: Error?) {
                ToastUtils.showToast(mContext, error?.message)
            }
        })
    }

    private fun preLoadAlbums() {
        EasyPhotos.preLoad(activity)
    }

    private fun shareApp() {
        // The bundled drawable is decoded again on every share, and the resulting bitmap is the
        // image that gets shared.
        val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.demo)
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // Each share writes a new copy of the bitmap into the shared media store. The title
        // carries the current time, so repeated shares get different titles. When the store
        // refuses the copy there is nothing to share.
        val uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.contentResolver, largeIcon, "IMG" + Calendar.getInstance().time, null) ?: return)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Wrapping the intent in a chooser makes the system ask which app to share with every
        // time.
        startActivity(Intent.createChooser(shareIntent, "title"))
    }

    fun initBar() {
        // The status bar becomes translucent with light-mode icons, so it sits over the blue top
        // bar set just below.
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        requireView().findViewById<TopBar>(R.id.topBar).setBackgroundResource(R.color.backgroundBlue)
        // This adds the edit button. It passes the model and its sex as they are at the time of
        // the click, not as they were when the bar was built.
        requireView().findViewById<TopBar>(R.id.topBar)
            .addRightImageButton(R.drawable.edit_icon, R.id.topbar_profile_right_button).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                EditProfileActivity.startAction(activity, mUserModel, mUserModel.sex)
            }
        })
        requireView().findViewById<TopBar>(R.id.topBar)
            .addRightImageButton(R.drawable.setting_icon, R.id.topbar_profile_right_button_1)
            .setOnClickListener(object:
                View.OnClickListener {
            override fun onClick(v: View?) {
                SettingActivity.startAction(mContext)
            }
        })
    }

    /**
     * Rebuilds every view from mUserModel. It runs after each successful load, so every listener
     * set here replaces the one from the previous render. Click handlers read mUserModel when
     * clicked, not when set.
     */
    fun initDatas() {
        if (mUserModel == null) return
        // The avatar is cached on disk as original data, then cropped to a circle with 15px
        // rounded corners. onActivityResult uses the same chain, so a freshly picked photo looks
        // the same as a loaded one.
        Glide.with(this).load(mUserModel.photoURL)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transform(CircleCrop(), RoundedCorners(15)).into( requireView().findViewById<ImageView>(R.id.profile_photo))

        requireView().findViewById<TextView>(R.id.profile_username).text = mUserModel.userName
        // Only the three VipConfig levels get a badge. Any other level shows the prompt to open
        // membership and clears the username's badge.
        if (mUserModel.level == VipConfig.SILVER.value()) {
            requireView().findViewById<TextView>(R.id.open_vip_txt).text = "白银会员"
            requireView().findViewById<TextView>(R.id.open_vip_txt).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_vip_silver_sm, null),null,null,null)
            requireView().findViewById<TextView>(R.id.profile_username).setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.drawable.ic_vip_silver_, null),null)
        }else
            if (mUserModel.level == VipConfig.GOLD.value()) {
            requireView().findViewById<TextView>(R.id.open_vip_txt).text = "黄金会员"
                requireView().findViewById<TextView>(R.id.open_vip_txt).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_vip_gold_sm, null),null,null,null)
                requireView().findViewById<TextView>(R.id.profile_username).setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.drawable.ic_vip_gold_, null),null)
        }else
            if (mUserModel.level == VipConfig.BLACK_GOLD.value()) {
            requireView().findViewById<TextView>(R.id.open_vip_txt).text = "黑金会员"
                requireView().findViewById<TextView>(R.id.open_vip_txt).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_vip_black_sm, null),null,null,null)
                requireView().findViewById<TextView>(R.id.profile_username).setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.drawable.ic_vip_black_gold, null),null)
        }else {
                requireView().findViewById<TextView>(R.id.open_vip_txt).text = "开通会员"
                requireView().findViewById<TextView>(R.id.profile_username).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }
        // This runs after the level block, so a verified user's username shows the verified
        // icon in place of the level badge.
        if (mUserModel.autVerify == 1) {
            requireView().findViewById<TextView>(R.id.profile_username).setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.drawable.ic_vertify, null),null)
        }
        if (mUserModel.goddessVerify == 1) {
            requireView().findViewById<ImageView>(R.id.profile_woman_god).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.profile_woman_god).visibility = View.GONE
        }

        // The tag list replaces whatever tags the previous render set.
        requireView().findViewById<TagContainerLayout>(R.id.profile_tag_container).setTags(mUserModel.topList)
        // Default text is written first and overwritten only for a positive count. For example,
        // leftDays 0 or -3 keeps the default, while 5 shows the number 5 followed by the expiry
        // suffix.
        requireView().findViewById<TextView>(R.id.profile_leftday).text = "尊享豪华特权"
        if (mUserModel.leftDays > 0)
            requireView().findViewById<TextView>(R.id.profile_leftday).text =  mUserModel.leftDays.toString() + "天后会员到期"
        // The city and the coin balance are each inserted into a formatted string resource.
        requireView().findViewById<TextView>(R.id.profile_city).text =  String.format(
            mContext.resources.getString(R.string.city_tips_txt),mUserModel.city)
        requireView().findViewById<TextView>(R.id.profile_balance).text =  String.format(
            mContext.resources.getString(R.string.coin_tips_txt),mUserModel.coin)
        // Only the exact value 1 counts as verified. Any other value, such as 0 or 2, shows the
        // unverified text.
        if (mUserModel.autVerify == 1) {
            requireView().findViewById<TextView>(R.id.profile_identify_txt).text ="已认证"
        } else {
            requireView().findViewById<TextView>(R.id.profile_identify_txt).text ="未认证"
        }

        requireView().findViewById<RelativeLayout>(R.id.profile_identify_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The check runs at click time, so a verification picked up by a later load takes
                // effect without any need to re-bind.
                if (mUserModel.autVerify == 1) {
                    showToast("已认证，无需重新认证")
                } else {
                    VerifyActivity.startAction(mContext)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.profile_balance).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                CoinActivity.startAction(activity)
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.open_vip_layout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The VIP screen receives the current level as it is at the moment of the click.
                VipActivity.startAction(activity, mUserModel.level)
            }
        })
        //换头像

        requireView().findViewById<ImageView>(R.id.profile_photo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //pick one photo:
                //选择一张
                EasyPhotos.createAlbum(
                    this@ProfileFragment,
                    true,
                    false,
                    GlideImageLoader.getInstance()
                )
                    .start(CODE_CHOOSE_PHOTO)
            }
        })
        //照片上传
        requireView().findViewById<TextView>(R.id.profile_upload_pic).setOnClickListener(object
            : View.OnClickListener {
            override fun onClick(v: View?) {
                //pick photos:
                EasyPhotos.createAlbum(
                    this@ProfileFragment,
                    false,
                    false,
                    GlideImageLoader.getInstance()
                )
                    .setCount(9)
                    .start(CODE_CHOOSE_PIC)
            }
        })
        // A new adapter is made, with the touch helper attached, whenever the grid has none: on
        // the first render, and again when the view (and so the grid) is recreated. Later loads
        // reuse them, so the helper is never attached to the same grid twice.
        if (requireView().findViewById<RecyclerView>(R.id.profile_photo_grid).adapter == null) {
            photoAdapter = ProfilePhotoAdapter()
            requireView().findViewById<RecyclerView>(R.id.profile_photo_grid).adapter = photoAdapter
            itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.profile_photo_grid))
        }
        // The listener is replaced on every render. The handlers below read mUserModel when the
        // item is clicked.
        photoAdapter!!.setRecyclerViewClickInterface(object :
            ProfilePhotoAdapter.RecyclerViewClickInterface {
            override fun onItemClick(position: Int) {
                // The browser opens at the tapped position and receives the model's picture list,
                // cast to java.util.ArrayList.
                ImageBrowserActivity.startAction(mContext, mUserModel.userPicList as java.util.ArrayList<UserPicModel>, position, true)
            }

            override fun onLongItemClick(position: Int) {

            }
        })

        // The same list is both assigned as the adapter's data and submitted to its differ on
        // every render.
        photoAdapter!!.data = mUserModel.userPicList

        photoAdapter!!.differ.submitList(mUserModel.userPicList)

        // An empty list shows the first tip and the initial upload text. Otherwise the first tip
        // is hidden and the second text is shown.
        if (mUserModel.userPicList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.profile_upload_pic_tips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.profile_upload_pic_tips1).text =
                mContext.resources.getString(R.string.profile_upload_tip2)
        } else {
            requireView().findViewById<TextView>(R.id.profile_upload_pic_tips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.profile_upload_pic_tips1).text =
                mContext.resources.getString(R.string.profile_upload_tip)
        }

        requireView().findViewById<RelativeLayout>(R.id.profile_collect_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CollectActivity.startAction(mContext)
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.profile_black_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                BlackActivity.startAction(mContext)
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.profile_invitecode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getInviteCode()
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.profile_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareApp()
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no intent, is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CODE_CHOOSE_PHOTO) {
                val resultPhotos = data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false)
                // This expects at least one photo in the result. The pick is shown right away,
                // before the upload starts.
                Glide.with(this).load(resultPhotos[0].uri)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(CircleCrop(), RoundedCorners(15)).into( requireView().findViewById<ImageView>(R.id.profile_photo))
                uploadPic(resultPhotos[0])
            } else if (requestCode == CODE_CHOOSE_PIC) {
                val resultPhotos = data.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)
                uploadAlbum(resultPhotos)
            }
        }
    }

    private fun uploadAlbum(resultPhotos: java.util.ArrayList<Photo>) {
        // The dialog is shown before the upload starts. The callback receives this fragment as its
        // only argument.
        showWaitDialog()
        UploadManager(mContext).uploadPhotos(resultPhotos, 2, mLt, UploadAlbumCallback(
            this@ProfileFragment))
    }

    private fun uploadPic(photo: Photo) {
        // This follows the same order as uploadAlbum but for a single photo, with its own callback
        // type.
        showWaitDialog()
        UploadManager(mContext).uploadPhotoWithCallback(photo, 2, mLt, UploadPicCallback(
            this@ProfileFragment))
    }

    override fun onResume() {
        super.onResume()
        // The profile is refetched and redrawn every time the fragment resumes, including when it
        // comes back from any screen it opened.
        loadData()
    }

    fun showWaitDialog() {
        // The dialog is built once, with a loading icon and the uploading text.
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(mContext)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.data_uploading))
            mWaitDialog = builder.create()
        }
        // The visibility check keeps a second call from showing the dialog again while it is
        // already showing.
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    fun dismissWaitDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            mWaitDialog!!.dismiss()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Passes everything to the superclass; there is no handling specific to this screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
