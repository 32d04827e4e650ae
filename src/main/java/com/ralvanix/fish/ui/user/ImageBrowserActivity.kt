/*
 * Shows a swipeable full-screen gallery of user pictures in a ViewPager2, with a "current / total"
 * title in a transparent top bar. The picture list, start position and delete flag arrive as
 * intent extras from startAction or startActionA, and any photo tap closes the screen. When
 * deletion is enabled, a top-bar button asks for confirmation and deletes the picture on screen
 * through the user repository. It then removes that picture from the adapter's list and refreshes
 * the pager and the title.
 */
package com.ralvanix.fish.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import lib.util.helper.common.JsonUtil

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.UserPicModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel

import kotlinx.android.synthetic.main.activity_image_browser.*

class ImageBrowserActivity : BaseActivity() {

    // Filled from the "imgList" extra and given to the adapter as the same list instance, so
    // deletions made through the adapter also change it.
    var imageList: ArrayList<UserPicModel>? = null
    var showDelete: Boolean = false;
    private var mUserRepository: UserRepository? = null
    private var mWaitDialog: QMUITipDialog? = null

    // Zero-based index of the page on screen. It is set from the start position, updated in
    // onPageSelected, and used to pick the picture to delete.
    var pos: Int = 0

    companion object {


        fun startAction(context: Context,
                        imgList: ArrayList<UserPicModel>?,
                        position: Int?, showDelete: Boolean) {

            val intent = Intent(context, ImageBrowserActivity::class.java)
            intent.putExtra("imgList", imgList)
            intent.putExtra("position", position)
            intent.putExtra("showDelete", showDelete)

            context.startActivity(intent)
        }


        /**
         * Works like startAction but sends no "showDelete" extra, so initView reads false and no
         * delete button appears.
         */
        fun startActionA(activity: Activity,
                         imgList: ArrayList<UserPicModel>?,
                         position: Int?) {

            val intent = Intent(activity, ImageBrowserActivity::class.java)
            intent.putExtra("imgList", imgList)
            intent.putExtra("position", position)

            activity.startActivity(intent)
        }

    }

    override fun initData() {


    }

    override fun initView() {
        // Must run before any access to topBar or img_viewpager, which come from this layout.
        setContentView(R.layout.activity_image_browser)
        mUserRepository = Injection.provideUserRepository(applicationContext)
        initTopBar()

        var position: Int = intent.getIntExtra("position", 0)


        // The extra is expected to be an ArrayList of UserPicModel, and the cast does not check
        // the element type.
        imageList = intent.getSerializableExtra("imgList") as ArrayList<UserPicModel>

        showDelete = intent.getBooleanExtra("showDelete", false)


        var imageAdapter = ImageAdapter()
        imageAdapter.data = imageList

        img_viewpager.adapter = imageAdapter

        pos = position


        // Jumps to the start page without animation. After that, position is made one-based only
        // for the title.
        img_viewpager.setCurrentItem(position, false)
        position = position + 1
        var totalSize = imageList!!.size


        img_viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(index: Int) {
                val position = index + 1

                pos = index
                // Re-read from the adapter on each page change so the count reflects removals. For
                // example, selecting index 2 of 4 pictures sets the title to "3 / 4".
                totalSize = (img_viewpager.adapter as ImageAdapter).data!!.size

                topBar.setTitle(position.toString() + " / " + totalSize)

            }
        })

        imageAdapter.setOnPhotoClick(object : ImageAdapter.OnPhotoClickListener {
            override fun onPhotoClick() {

                System.out.print("1111----")
                finish();
            }


        })

        // With start position 0 and 4 pictures, this shows "1 / 4".
        topBar.setTitle(position.toString() + " / " + totalSize)
        if (showDelete) {


            topBar.addRightTextButton("删除", R.color.fish, object : View.OnClickListener {

                override fun onClick(v: View) {

                    XPopup.Builder(this@ImageBrowserActivity).asConfirm("提示", "是否删除此张照片", object : OnConfirmListener {

                        override fun onConfirm() {

                            var pic = imageAdapter.data!!.get(pos)
                            showWaitDialog()

                            mUserRepository?.deletePic(mLt, App.user!!.userID!!, pic!!.id!!, object :
                                    RetrofitCallback<Any>() {
                                override fun onSuccess(result: ResultModel<Any>?) {

                                    System.out.print("----====" + JsonUtil.toJson(result))

                                    // Looked up before the removal, so the index still points at
                                    // the picture being deleted.
                                    var deletePosition = findViewById<ViewPager2>(R.id.img_viewpager).
                                            adapter!!.let {
                                                (it as ImageAdapter).getItemPosition(pic);
                                            }

                                    dismissWaitDialog()

                                    findViewById<ViewPager2>(R.id.img_viewpager).
                                            adapter!!.let {
                                                (it as ImageAdapter).mDataList!!.remove(pic);
                                            }

                                    if (deletePosition >= 0)
                                        // Keeps the pager at the deleted picture's index without
                                        // animation. After the removal, that slot holds the next
                                        // picture if there is one.
                                        img_viewpager.setCurrentItem(deletePosition, false)

                                    (findViewById<ViewPager2>(R.id.img_viewpager).
                                            adapter as ImageAdapter).notifyDataSetChanged()

                                    var size = (findViewById<ViewPager2>(R.id.img_viewpager).
                                            adapter as
                                            ImageAdapter).mDataList!!.size;


                                    // For example, deleting index 1 of 3 pictures leaves 2 and
                                    // sets the title to "2 / 2".
                                    topBar.setTitle((deletePosition + 1).toString() + " / " + size)
                                    // Nothing is left to delete once the last picture is gone.
                                    if (size == 0) v.visibility = View.GONE
                                    showToast("删除成功")
                                }

                                override fun onFail(error: Error?) {
                                    dismissWaitDialog()
                                    showToast(error!!.message)
                                }
                            })

                        }
                    })
                            .show()


                }
            })
        }
    }

    // Lays the top bar over the picture: a translucent status bar with dark icons, a back button
    // that finishes the activity, a transparent background and white title text.
    override fun initTopBar() {
        //全屏
        QMUIStatusBarHelper.translucent(this)
        //设置状态栏字体为深色
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        topBar.addLeftImageButton(R.drawable.icon_back, R.id.topBarLeftImageButton)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {

                        finish()
                    }
                })

        topBar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent))
        topBar.setTitle("").setTextColor(
                ContextCompat.getColor(getApplicationContext(), R.color.white))

    }


    // Creates the loading dialog once and then reuses it. Showing is skipped while the dialog is
    // already visible.
    fun showWaitDialog() {
        if (mWaitDialog == null)
            mWaitDialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getString(R.string.wait))
                    .create()

        if (!mWaitDialog!!.isShowing)
            mWaitDialog!!.show()
    }

    // Does nothing if the dialog was never created or is already hidden.
    fun dismissWaitDialog() {

        if (mWaitDialog != null && mWaitDialog!!.isShowing)
            mWaitDialog!!.dismiss()
    }
}
