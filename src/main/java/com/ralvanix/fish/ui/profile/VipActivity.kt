/*
 * Shows three membership price tiers, lets the user pick one and pays for it through Alipay.
 * initView reads the current tier from the intent, then loadData fetches the price list and calls
 * initData again once it arrives, which fills the tier cards and binds click handlers. Tapping the
 * open button sends the chosen tier to rechargeVip, runs the returned pay string through PayTask
 * on a worker thread and posts the result to mHandler. On a success status mHandler reports the
 * trade numbers through payCallback, which reloads prices, and isRefresh keeps the selection
 * across that reload. All three requests share one wait dialog.
 */
package com.ralvanix.fish.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import lib.util.helper.common.JsonUtil
import lib.common.core.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.alipay.sdk.app.PayTask
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.AliPayModel
import com.ralvanix.fish.entity.MemberPriceListModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.widgets.TopBar

import kotlinx.android.synthetic.main.activity_vip.*

import org.json.JSONObject

class VipActivity : BaseActivity(){

    var mUserRepository : UserRepository? = null

    /**
     * Tier passed by the caller: 0 means no membership, and 1, 2 and 3 map to silver, gold and
     * black in the tips text.
     */
    var mISVip = 0
    var mWaitDialog : QMUITipDialog? = null

    /**
     * Tier sent by rechargeVip; it stays null until the price list has loaded, so the open button
     * does nothing before then.
     */
    var mSelectPriceModel: MemberPriceListModel?=null
    var mMemberPriceList : List<MemberPriceListModel>? = null
    /**
     * Set only after a successful payment, so the reload that follows keeps the tier the user
     * picked instead of falling back to gold.
     */
    var isRefresh = false

    override fun initView() {
        setContentView(R.layout.activity_vip)
        mISVip = intent.getIntExtra("isVip", 0)
        mUserRepository = Injection.provideUserRepository(this)
        initTopBar()
        loadData()
        // Runs while mMemberPriceList is still null, so here it only binds listeners and the
        // status texts; the price cards are filled when loadData's callback calls initData again.
        initData()
    }

    override fun initData() {
        // On the first pass gold is the default choice; with a null list this leaves
        // mSelectPriceModel null.
        if (!isRefresh) {//调用加载数据，初始化
            vip_gold_layout.isSelected = true
            mSelectPriceModel = mMemberPriceList?.get(1)
        }
        // Index 0, 1 and 2 of the price list are taken as silver, gold and black. Each call to
        // initData replaces these listeners rather than adding to them.
        vip_silver_layout.setOnClickListener {
            vip_gold_layout.isSelected = false
            vip_black_layout.isSelected = false
            vip_silver_layout.isSelected = true
            mSelectPriceModel = mMemberPriceList?.get(0)
        }
        vip_gold_layout.setOnClickListener {
            vip_gold_layout.isSelected = true
            vip_black_layout.isSelected = false
            vip_silver_layout.isSelected = false
            mSelectPriceModel = mMemberPriceList?.get(1)

        }
        vip_black_layout.setOnClickListener {
            vip_gold_layout.isSelected = false
            vip_black_layout.isSelected = true
            vip_silver_layout.isSelected = false
            mSelectPriceModel = mMemberPriceList?.get(2)
        }
        //1 白银 2 黄金 3 黑金
        if (mISVip != 0) {
            vip_open_btn.setText(applicationContext.resources.getString(R.string.open_now_continue))
        } else {
            vip_open_btn.setText(applicationContext.resources.getString(R.string.open_now))
        }
        vip_tips_txt.text = "请开通会员"
        when(mISVip) {

            1 ->  vip_tips_txt.text = "尊敬的白银会员"
            2 ->  vip_tips_txt.text = "尊敬的黄金会员"
            3 ->  vip_tips_txt.text = "尊敬的黑金会员"
        }
        //白银
        var price = mMemberPriceList?.get(0)
        if (price != null) {
            //判断是周卡 还是月卡
            if (price.duration == -1.0) {
                // A duration of -1.0 is shown as one week and any other value as one month; the
                // silver card never shows the numeric duration.
                vip_silver_duration.text = "一周"
            } else {
                vip_silver_duration.text = "一月"
            }
            vip_silver_dicount.text = "原价${price.originalPrice}元"
            // Strikes through the original price so it reads as the pre-discount amount beside the
            // real price.
            vip_silver_dicount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            vip_silver_price.text = "${price.price}元"
        }
        //黄金
        price = mMemberPriceList?.get(1)
        if (price != null) {
            // The duration is truncated to whole months, so 3.0 shows as 3 months and 1.5 as 1
            // month.
            vip_gold_duration.text = "${price.duration.toInt()}个月"
            vip_gold_dicount.text = "原价${price.originalPrice}元"
            vip_gold_dicount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            vip_gold_price.text = "${price.price}元"
        }
        //黑金
        price = mMemberPriceList?.get(2)
        if (price != null) {
            vip_black_duration.text = "${price.duration.toInt()}个月"
            vip_black_dicount.text = "原价${price.originalPrice}元"
            vip_black_dicount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            vip_black_price.text = "${price.price}元"
        }
        //set click
        vip_open_btn.setOnClickListener {
            //配置支付
            rechargeClick()
        }
    }

    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        topBar.setBackgroundResource(R.color.transparent)
        topBar.setTitle("会员充值")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

    }

    private fun loadData() {
        showWaitDialog()
        //要用userID
        val user = App.getUser()
        // Both outcomes close the wait dialog opened above; on success the list is stored and
        // initData redraws the cards.
        mUserRepository!!.getVipPrice(mLt, user!!.userID, object : RetrofitCallback<List<MemberPriceListModel>>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<List<MemberPriceListModel>>?) {
                dismissWaitDialog()
                System.out.print("----${JsonUtil.toJson(result)}")
                mMemberPriceList = result?.data as List<MemberPriceListModel>?
                initData()
            }
        })


    }

    /**
     * Created with the no-argument Handler constructor as an activity field, so it is tied to the
     * looper of the thread building the activity, and payment results posted from the worker
     * thread are handled there.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // msg.obj is whatever payV2 returned; it is turned into JSON text and parsed so its
            // keys can be read.
            val jAlipay = JSONObject(JsonUtil.toJson(msg.obj))
            val status = jAlipay.get("resultStatus")
            Log.e("e", jAlipay.toString())
            println("------$jAlipay")
            // Only resultStatus "9000" counts as success, as the inline comment says; any other
            // status just shows a payment-failed toast.
            if (status == "9000") { // 成功
                // 充值成功
                isRefresh = true
                try {
                    // The result field is itself a JSON string, so it is parsed again to reach
                    // alipay_trade_app_pay_response and its two trade numbers. A missing key or a
                    // wrong type lands in the catch, which only prints the stack trace.
                    val jResult = jAlipay.get("result") as String
                    val jResultObj = JSONObject(jResult)
                    val out_trade_no = jResultObj.getJSONObject("alipay_trade_app_pay_response").get("out_trade_no") as String
                    val trade_no = jResultObj.getJSONObject("alipay_trade_app_pay_response").get("trade_no") as String
                    Log.e("e","$out_trade_no-----$out_trade_no")
                    print("$out_trade_no-----$out_trade_no")
                    payCallback(trade_no,out_trade_no)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 充值失败
            } else {
                ToastUtils.showToast(this@VipActivity, "支付失败")
            }
        }
    }

    /**
     * Tells the server which trade completed. On success it calls loadData, and loadData's
     * callback is what closes the dialog opened here.
     */
    fun payCallback(tradeNo: String,outTradeNo: String) {
        showWaitDialog()
        //要用userID
        val user = App.getUser()
        mUserRepository!!.appPayCallback(mLt,user!!.userID,tradeNo,outTradeNo, object:RetrofitCallback<Any>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<Any>?) {
                System.out.print("----${JsonUtil.toJson(result)}")
                ToastUtils.showToast(this@VipActivity, "支付成功")
                loadData()
            }
        })
    }

    private fun rechargeClick() {
        // Returns silently when no tier is selected, before any dialog is shown.
        val selectPrice = mSelectPriceModel?:return
        showWaitDialog()
        //要用userID
        val user = App.getUser()
        mUserRepository!!.rechargeVip(mLt,user!!.userID,selectPrice.id,selectPrice.price,selectPrice.appID,object:RetrofitCallback<AliPayModel>() {
            override fun onFail(error: RetrofitCallback.Error?) {
                dismissWaitDialog()
                ToastUtils.showToast(applicationContext, error?.message)
            }

            override fun onSuccess(result: ResultModel<AliPayModel>?) {
                dismissWaitDialog()
                System.out.print("----${JsonUtil.toJson(result)}")
                // 打开并执行支付宝充值
                val payURL = result?.data?.payURL
                // payV2 is a blocking call, so it runs on a new thread and hands its result back
                // through mHandler instead of touching views. The second argument true asks the
                // SDK to show its own loading UI.
                val runnable = Runnable {
                    val alipay = PayTask(this@VipActivity)
                    val result = alipay.payV2(payURL, true)
                    val msg = Message()
                    msg.what = 1
                    msg.obj = result
                    mHandler.sendMessage(msg)

                }

                // 在子线程中执行支付
                val payThread = Thread(runnable)
                payThread.start()
            }
        })

    }

    /**
     * Builds the dialog once and reuses it, and shows it only when hidden, so overlapping requests
     * do not stack dialogs.
     */
    fun showWaitDialog() {
        if (mWaitDialog == null) {
            val builder = QMUITipDialog.Builder(this)
            // 1: loading icon
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            builder.setTipWord(getString(R.string.wait))
            mWaitDialog = builder.create()
        }
        val showing = mWaitDialog!!.isShowing
        if (!showing) {
            mWaitDialog!!.show()
        }
    }

    /**
     * Safe to call before any dialog exists or while it is already hidden.
     */
    fun dismissWaitDialog() {
        mWaitDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    companion object {

        /**
         * Passes the current tier under the isVip key that initView reads.
         */
        fun startAction(activity: Activity?, isVip: Int) {
            val intent = Intent(activity, VipActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("isVip", isVip)
            intent.putExtras(bundle)
            activity!!.startActivity(intent)
        }

        /**
         * Sends no isVip extra, so the screen opens as for a non-member, with tier 0.
         */
        fun startAction(context: Context) {
            context.startActivity(Intent(context, VipActivity::class.java))
        }
    }
}
