/*
 * Shows one user's profile, fetched by the uid carried in the launching Intent, and lets the
 * viewer collect, lahe, greet, chat with and unlock the wx contact of that user. initView stores
 * the repository and uid and calls loadData. On success, loadData stores mUserDetailModel and
 * calls initData, which fills the views and calls initTopBar. It then sets isRefresh, so later
 * passes skip one-time setup such as the status bar, the top-bar buttons and the grid layout
 * manager and spacing. Each network action shows the shared wait dialog, calls a UserRepository
 * method with mLt and the current user's ID, and dismisses the dialog in its callback, with error
 * code 61 opening a CustomVipPop instead of a toast for unlock, hi and chat.
 */
package com.ralvanix.fish.ui.user

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemClickListener
import lib.util.helper.common.JsonUtil
import lib.common.core.util.ListUtils
import lib.common.core.util.ToastUtils
import lib.tools.core.util.DensityUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import co.lujun.androidtagview.TagContainerLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.UserDetailModel
import com.ralvanix.fish.entity.UserPicModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.message.ChatActivity
import com.ralvanix.fish.widgets.CustomVipPop
import com.ralvanix.fish.widgets.TopBar
import com.lxj.xpopup.core.BasePopupView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class UserDetailActivity : BaseActivity() {

    /**
     * Set in initView; every request method dereferences it with !!, so none of them may run
     * before initView.
     */
    private var mUserRepository: UserRepository? = null
    /**
     * Built on the first showWaitDialog call and reused for every later request.
     */
    private var mWaitDialog: QMUITipDialog? = null
    /**
     * Both overloads do the same thing for an Activity or any Context, putting the uid under the
     * "uid" key that initView reads back.
     */
    companion object {
        fun startAction(activity: Activity, uid: Int?) {
            val intent = Intent(activity, UserDetailActivity::class.java)
            intent.putExtra("uid", uid)
            activity.startActivity(intent)
        }

        fun startAction(context: Context, uid: Int?) {
            val intent = Intent(context, UserDetailActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 when the launching Intent carries no "uid" extra, because getIntExtra falls back to
     * that default.
     */
    private var uid = 0
    override fun initView() {
        setContentView(R.layout.activity_user_detail)
        mUserRepository = Injection.provideUserRepository(this)
        uid = intent.getIntExtra("uid", 0)

        loadData(uid)
    }

    /**
     * isCollected is the new state, which the fav button listener in initTopBar has already
     * written to the model and the icon; 1 collects and 0 uncollects, and on success only the
     * matching toast is shown.
     */
    private fun doCollect(isCollected: Int) {
        showWaitDialog()
        mUserRepository!!.collectUser(mLt,  App.getUser()!!.userID, uid, isCollected, object : RetrofitCallback<Any>() {
            override fun onSuccess(result: ResultModel<Any>?) {
                dismissWaitDialog()
                System.out.print("----" +  JsonUtil.toJson(result))
                showToast(if (isCollected == 1) "收藏成功" else "已取消收藏")
            }
            override fun onFail(error: Error?) {
                dismissWaitDialog()
                // The tap's flip is undone: the model and the icon keep the server's state.
                mUserDetailModel?.isCollected = 1 - isCollected
                initTopBar()
                ToastUtils.showToast(getApplicationContext(), error?.message)
            }

        })
    }

    /**
     * Flips isLahe before the request, so the value sent is the new state: a model at 0 sends 1.
     * It needs a loaded model and is reached only from the more-menu item bound in initTopBar.
     */
    fun doLahe() {
        if (mUserDetailModel!!.isLahe ==1) {
            mUserDetailModel!!.isLahe = 0
        } else {
            mUserDetailModel!!.isLahe = 1
        }
        showWaitDialog()
        mUserRepository!!.doLahe(mLt,  App.getUser()!!.userID, uid, mUserDetailModel!!.isLahe, object : RetrofitCallback<Any>() {
            override fun onSuccess(result: ResultModel<Any>?) {
                dismissWaitDialog()
                System.out.print("----" +  JsonUtil.toJson(result))
                showToast("成功")
            }
            override fun onFail(error: Error?) {
                dismissWaitDialog()
                // The flip is undone, so the menu and the next request follow the server's state.
                mUserDetailModel?.let { it.isLahe = 1 - it.isLahe }
                ToastUtils.showToast(getApplicationContext(), error?.message)
            }

        })
    }

    /**
     * Null until the first successful getUserDetail; each reload replaces it, and it can become
     * null again if result carries no data.
     */
    private var mUserDetailModel: UserDetailModel? = null
    /**
     * False until the first successful load has run initData; initTopBar and the photo grid setup
     * use it to run their one-time steps once only.
     */
    private var isRefresh: Boolean = false

    /**
     * Called from initView and again after a successful wx unlock, so the unlock state and button
     * text are redrawn from fresh server data.
     */
    private fun loadData(uid: Int) {

        showWaitDialog()

        mUserRepository!!.getUserDetail(mLt,  App.getUser()!!.userID, uid, object : RetrofitCallback<UserDetailModel>() {
            override fun onSuccess(result: ResultModel<UserDetailModel>?) {
                dismissWaitDialog()
                System.out.print("----" +  JsonUtil.toJson(result))
                mUserDetailModel = result?.data
                initData()
                // Set after initData so that the first pass still adds the top-bar buttons and the
                // grid decoration.
                isRefresh = true
            }
            override fun onFail(error: Error?) {
                dismissWaitDialog()
                ToastUtils.showToast(getApplicationContext(), error?.message)
            }

        })
    }

    /**
     * On success the dialog is left open. loadData's showWaitDialog sees it already showing and
     * does nothing, so one dialog stays up until the reload's callback dismisses it.
     */
    private fun unLockWx() {

        showWaitDialog()

        mUserRepository!!.unlockWx(mLt,  App.getUser()!!.userID, uid, object : RetrofitCallback<Any>() {
            override fun onSuccess(result: ResultModel<Any>?) {
                System.out.print("----" +  JsonUtil.toJson(result))
                showToast("解锁成功")
                loadData(uid);
            }
            override fun onFail(error: Error?) {
                dismissWaitDialog()
                // Any other failure code shows its message. Code 61 opens a CustomVipPop whose
                // button text is unlock_wx_btn_txt formatted with the model's accountUnlockFee.
                if (error?.code !=61) {
                    ToastUtils.showToast(getApplicationContext(), error?.message)
                    return
                }
                val builder = XPopup.Builder(findViewById<TextView>(R.id.detail_unlock_wx_btn).context)

                val vipPop: BasePopupView = CustomVipPop(findViewById<TextView>(R.id.detail_unlock_wx_btn).context, resources.getString(R.string.unlock_des_txt),
                    String.format(findViewById<TextView>(R.id.detail_unlock_wx_btn).context.resources.getString(R.string.unlock_wx_btn_txt), mUserDetailModel?.accountUnlockFee)
                )
                builder.asCustom(vipPop)
                vipPop.show()
            }
        })
    }

    /**
     * The first pass, while isRefresh is false, makes the status bar translucent and light, clears
     * the bar background and adds the back, more and fav buttons. Every pass then sets the fav
     * icon from isCollected and rebinds the more menu, which is why doCollect's failure path calls
     * it to repaint the icon.
     */
    override fun initTopBar() {

        if (!isRefresh) {
            QMUIStatusBarHelper.translucent(this)
            QMUIStatusBarHelper.setStatusBarLightMode(this)
            findViewById<TopBar>(R.id.topBar)!!.setBackgroundResource(R.color.clear)
            findViewById<TopBar>(R.id.topBar)!!.addLeftBackImageButton()!!.setOnClickListener { finish() }

            findViewById<TopBar>(R.id.topBar)!!.addRightImageButton(R.mipmap.icon_more, R.id.topbar_right_more_button)!!

            findViewById<TopBar>(R.id.topBar)!!.addRightImageButton(R.mipmap.icon_fav, R.id.topbar_right_fav_button)!!
                .setOnClickListener {
                    // When the model is still null, the tap counts as not collected: it sends 1
                    // and shows the filled icon without storing anything.
                    val imageButton = it as QMUIAlphaImageButton
                    var isCollected: Int
                    if (mUserDetailModel != null && mUserDetailModel!!.isCollected == 1) {
                        isCollected = 0
                        if (mUserDetailModel != null) {
                            mUserDetailModel!!.isCollected = 0
                        }
                        imageButton.setImageResource(R.mipmap.icon_fav)
                    } else {
                        isCollected = 1
                        if (mUserDetailModel != null) {
                            mUserDetailModel!!.isCollected = 1
                        }
                        imageButton.setImageResource(R.mipmap.icon_faved)
                    }
                    doCollect(isCollected)
                }
        }

        // The icon is derived from the model: isCollected 1 gives icon_faved, while any other
        // value or a null model gives icon_fav.
        var favResId = R.mipmap.icon_fav
        if (mUserDetailModel != null && mUserDetailModel!!.isCollected == 1) {
            favResId = R.mipmap.icon_faved
        }

        (findViewById<TopBar>(R.id.topBar)!!.rootView.findViewById<View>(R.id.topbar_right_fav_button) as QMUIAlphaImageButton)?.setImageResource(favResId)

        // The buttons are found by the ids they were given when added in the first pass, so this
        // lookup relies on that pass having run.
        val moreButton = (findViewById<TopBar>(R.id.topBar)!!.rootView.findViewById<View>(R.id.topbar_right_more_button) as QMUIAlphaImageButton)
        val builder = XPopup.Builder(this)
        builder.atView(moreButton)

        // The title is read at click time, so it follows the current isLahe; for example, 1 shows
        // the cancel entry. The list has one item, so any selection calls doLahe.
        moreButton.setOnClickListener {
            var title = if (mUserDetailModel!!.isLahe ==1) "取消拉黑" else "拉黑";
            builder.asAttachList(arrayOf(title), null, object : OnSelectListener {
                override fun onSelect(position: Int, text: String?) {
                    doLahe()
                }
            }).show()
        }
    }

    /**
     * Profile fields are filled only for a non-null model. The hi and talk buttons are bound
     * either way, and a null model leaves hi unselected.
     */
    override fun initData() {
        if (mUserDetailModel != null) {
            initTopBar()
            Glide.with(findViewById<ImageView>(R.id.f_top_img)).asBitmap().load(mUserDetailModel!!.photoURL).into(findViewById<ImageView>(R.id.f_top_img))

            // The photo grid is made visible only when picList has entries; otherwise it keeps the
            // visibility set by the layout.
            if (!ListUtils.isEmpty(mUserDetailModel!!.picList)) {

                val photoList = findViewById<RecyclerView>(R.id.photo_layout)
                photoList.setVisibility(View.VISIBLE)
                val pics: MutableList<String> = ArrayList()

                // pics is built in picList order, so a grid position is also an index into picList
                // for the image browser.
                for (pic in mUserDetailModel!!.picList) {
                    pics.add(pic.picURL)
                }



                val photoAdapter = PhotoGrideAdapter()
                val spacing = 10
                // RecyclerView keeps every decoration added, so adding the spacing on each reload
                // would stack the offsets; only the adapter is replaced each time.
                if (!isRefresh) {
                    findViewById<RecyclerView>(R.id.photo_layout).setLayoutManager(GridLayoutManager(this, 4))
                    findViewById<RecyclerView>(R.id.photo_layout).addItemDecoration(
                        GridSpaceItemDecoration(
                            4, 0,
                            DensityUtils.dp2px(findViewById<RecyclerView>(R.id.photo_layout).context, spacing.toFloat())
                        )
                    )
                }

                findViewById<RecyclerView>(R.id.photo_layout).setAdapter(photoAdapter)
                photoAdapter.setList(pics)

                photoAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        println(position)
                        // The full picList and the tapped position are passed, so the browser
                        // opens at the picture that was tapped.
                        ImageBrowserActivity.startActionA(this@UserDetailActivity, mUserDetailModel!!.picList as (ArrayList<UserPicModel>), position)
                    }
                })
            }
            findViewById<TextView>(R.id.f_name).text = mUserDetailModel!!.userName
            // goddessVerify and autVerify use 1 for shown; any other value hides the badge while
            // keeping its space.
            showHide(findViewById(R.id.f_god_icon), mUserDetailModel!!.goddessVerify)
            showHide(findViewById(R.id.f_self_icon), mUserDetailModel!!.autVerify)
            findViewById<TextView>(R.id.f_location_txt).text = mUserDetailModel!!.distance
            findViewById<TextView>(R.id.f_online_txt).text = mUserDetailModel!!.time

            findViewById<TextView>(R.id.detail_height).text = mUserDetailModel!!.height.toString()
            findViewById<TextView>(R.id.detail_weight).text = mUserDetailModel!!.weight.toString()
            findViewById<TextView>(R.id.detail_wx).text = mUserDetailModel!!.wx
            findViewById<TextView>(R.id.detail_city).text = mUserDetailModel!!.city

            findViewById<TextView>(R.id.detail_des).text = mUserDetailModel!!.introduction


            // An empty wx hides the button. Otherwise isUnlockWx 1 makes it copy the wx value, and
            // any other value makes it start unLockWx.
            if (TextUtils.isEmpty(mUserDetailModel?.wx)) {
                findViewById<TextView>(R.id.detail_unlock_wx_btn).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.detail_unlock_wx_btn).visibility = View.VISIBLE

                if (mUserDetailModel!!.isUnlockWx == 1) {
                    findViewById<TextView>(R.id.detail_unlock_wx_btn).text = "复制"
                    findViewById<TextView>(R.id.detail_unlock_wx_btn).setOnClickListener {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        // The wx value goes to the system clipboard as plain text under the label
                        // "simple text".
                        val clip = ClipData.newPlainText("simple text", mUserDetailModel!!.wx)
                        clipboard.setPrimaryClip(clip)
                        showToast("已复制到剪贴板")
                    }
                }else {
                    findViewById<TextView>(R.id.detail_unlock_wx_btn).text = "解锁"

                    findViewById<TextView>(R.id.detail_unlock_wx_btn).setOnClickListener {
                        unLockWx()
                    }
                }

            }



            // Tags are set only for a non-empty topLabelList, so an empty list leaves the
            // container's existing tags in place.
            if (!ListUtils.isEmpty(mUserDetailModel!!.topLabelList))
                findViewById<TagContainerLayout>(R.id.detail_chip_container).tags = mUserDetailModel!!.topLabelList
        }

        // Selected means isTease is 1, that is, a greeting was already sent; the click listener
        // then returns without calling doHiAction.
        findViewById<LinearLayout>(R.id.hi_btn).isSelected = mUserDetailModel?.isTease == 1
        findViewById<LinearLayout>(R.id.hi_btn).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.hi_btn).isSelected) return@setOnClickListener
            else doHiAction()
        }

        findViewById<LinearLayout>(R.id.talk_btn).setOnClickListener {
            doChatAction()
        }
    }

    /**
     * Sends uid with a fixed 0 and an empty string. Success selects hi_btn so later taps are
     * ignored, and code 61 opens a CustomVipPop with the hi texts.
     */
    fun doHiAction() {

        showWaitDialog()
        mUserRepository!!.doHi(mLt,  App.getUser()!!.userID, 0, uid, "", object : RetrofitCallback<Any>() {
            override fun onSuccess(result: ResultModel<Any>?) {
                dismissWaitDialog()
                System.out.print("----" +  JsonUtil.toJson(result))
                showToast("成功")
                findViewById<LinearLayout>(R.id.hi_btn).isSelected = true
            }
            override fun onFail(error: Error?) {
                dismissWaitDialog()
                if (error?.code != 61) {
                    ToastUtils.showToast(getApplicationContext(), error?.message)
                    return
                }
                val builder = XPopup.Builder(findViewById<LinearLayout>(R.id.hi_btn).context)

                val vipPop: BasePopupView = CustomVipPop(findViewById<LinearLayout>(R.id.hi_btn).context, resources.getString(R.string.hi_des_txt),
                    findViewById<LinearLayout>(R.id.hi_btn).context.resources.getString(R.string.hi_btn_txt)
                )
                builder.asCustom(vipPop)
                vipPop.show()
            }
        })

    }

    /**
     * The chat screen is reached only through this request's success. Code 61 shows a CustomVipPop
     * with the chat texts, built on hi_btn's context.
     */
    private fun doChatAction() {

        showWaitDialog()
        mUserRepository!!.doChat(mLt, App.getUser()!!.userID, uid, object : RetrofitCallback<Any>() {
            override fun onSuccess(result: ResultModel<Any>?) {
                dismissWaitDialog()
                // The chat screen opens only after doChat succeeds and the details have loaded. It
                // is keyed by imUserName, not by uid.
                mUserDetailModel?.let { ChatActivity.startActionA(this@UserDetailActivity, it.imUserName, it.userName) }
            }
            override fun onFail(error: Error?) {
                dismissWaitDialog()
                if (error?.code !=61) {
                    ToastUtils.showToast(applicationContext, error?.message)
                    return
                }
                val builder = XPopup.Builder(findViewById<LinearLayout>(R.id.hi_btn).context)

                val vipPop: BasePopupView = CustomVipPop(findViewById<LinearLayout>(R.id.hi_btn).context, resources.getString(R.string.chat_des_txt),
                    resources.getString(R.string.chat_btn_hint_txt)
                )
                builder.asCustom(vipPop)
                vipPop.show()
            }

        })
    }
    /**
     * INVISIBLE keeps the view's layout space, so neighbours do not shift when a flag is off; only
     * the value 1 shows the view.
     */
    fun showHide(view: View, show: Int) {
        view.visibility = if (show == 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Gives every cell a left offset of mColumnSpacing and gives every cell below the first row a
     * top offset of mRowSpacing.
     */
    class GridSpaceItemDecoration(private val mSpanCount: Int, private val mRowSpacing: Int, private val mColumnSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            outRect.left = mColumnSpacing
            // With mSpanCount 4, positions 0 to 3 form the first row and get no top offset, while
            // position 4 onward gets mRowSpacing, which is 0 as used here.
            if (position >= mSpanCount) {
                outRect.top = mRowSpacing
            }
        }
    }


    /**
     * Builds a loading dialog with the loading text once, then shows it only if it is hidden, so
     * overlapping calls such as unLockWx followed by loadData leave a single dialog.
     */
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.loading))
            mWaitDialog = builder.create()
        }
        if (!mWaitDialog!!.isShowing) {
            mWaitDialog!!.show()
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so every callback can
     * call it unconditionally.
     */
    fun dismissWaitDialog() {
        if (mWaitDialog != null) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

}
