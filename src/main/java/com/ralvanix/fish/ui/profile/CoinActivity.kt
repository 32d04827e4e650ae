/*
 * Shows the coin balance and a grid of priced options, and buys the selected option through the
 * Alipay SDK. initView calls loadData, which stores the getCoinList reply in mCoinDetailModel and
 * calls initData to fill the grid. The recharge button sends the chosen product to rechargeCoin,
 * hands the returned payURL to PayTask on a background thread, and posts the outcome to mHandler
 * on the main thread. On a success status, payCallback reports the trade numbers to the server and
 * then reloads the data. selectPosition and isRefresh are shared across these steps.
 */
package com.ralvanix.fish.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lib.tools.core.util.DensityUtils
import lib.util.helper.common.JsonUtil
import lib.common.core.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.AliPayModel
import com.ralvanix.fish.entity.CoinDetailModel
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.repository.UserRepository
import com.ralvanix.fish.managers.Injection
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.ui.user.UserDetailActivity
import com.ralvanix.fish.widgets.TopBar

class CoinActivity : BaseActivity() {

    var mWaitDialog: QMUITipDialog? = null
    var mUserRepository: UserRepository? = null
    private var mCoinDetailModel: CoinDetailModel? = null
    /**
     * Set true after the first successful payment, so reloads skip adding a second grid
     * decoration.
     */
    var isRefresh=false

    /**
     * Starts at 0, so the first option is bought if the user taps none.
     */
    var selectPosition=0


    companion object {
        /**
         * Throws if activity is null, because of the !! operator.
         */
        fun startAction(activity: Activity?) {

            val intent = Intent(activity, CoinActivity::class.java)

            activity!!.startActivity(intent)
        }

        fun startAction(context: Context) {
            context.startActivity(Intent(context, CoinActivity::class.java))
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.coi_balance).setText("${mCoinDetailModel?.balance}")

        // A new adapter is built on each load, so its click listener is rebound after every
        // reload.
        var mAdapter = CoinGridAdapter()

        findViewById<RecyclerView>(R.id.coin_price_recyclerview).layoutManager = GridLayoutManager(this, 3)
        // Each addItemDecoration call stacks another spacing decoration, so it is added only once.
        // The grid has 3 columns with 15dp spacing converted to pixels.
        if (!isRefresh)    findViewById<RecyclerView>(R.id.coin_price_recyclerview).addItemDecoration(
            UserDetailActivity.GridSpaceItemDecoration(
                3,
                0,
                DensityUtils.dp2px(
                    findViewById<RecyclerView>(R.id.coin_price_recyclerview).context,
                    15f
                )
            )
        )
        findViewById<RecyclerView>(R.id.coin_price_recyclerview).adapter = mAdapter
        // If dataList is null, the grid is left empty.
        mAdapter.setList(mCoinDetailModel?.dataList)

        mAdapter.setOnItemClickListener(object :CoinGridAdapter.OnItemClickListener{
            override fun OnItemClick(view: View?, holder: BaseViewHolder?, position: Int) {

                Log.e("e","================")

              selectPosition=position



            }

        })

        findViewById<Button>(R.id.coin_recharge_btn).setOnClickListener {
            rechargeClick()
        }

    }

    private  fun rechargeClick(){


        mCoinDetailModel?.dataList?.let {
            // selectPosition must be a valid index into the current dataList, or this lookup
            // throws.
            var rechargeModel=it[selectPosition]

            rechargeModel?.let {
                var productId=it.id
                var amount=it.amount


                showWaitDialog()

                // Sends the selected option's id and amount; the reply carries the payment order
                // in payURL.
                mUserRepository!!.rechargeCoin(mLt, App.getUser()!!.userID,productId,amount,object :
                    RetrofitCallback<AliPayModel>() {


                    override fun onSuccess(result: ResultModel<AliPayModel>?) {
                        dismissWaitDialog()
                        System.out.print("----" + JsonUtil.toJson(result))

                        var aliPayModel=result?.data

                        var alipay=aliPayModel?.payURL

                        // payV2 blocks until the payment flow ends, so it runs on its own thread
                        // and hands its result map back through mHandler.
                        val payRunnable = Runnable {

                            val payTask = PayTask(this@CoinActivity)
                            // 调用支付接口，获取支付结果
                            val result = payTask.payV2(alipay, true)

                            val msg = Message()
                            msg.what = 1
                            msg.obj = result
                            mHandler.sendMessage(msg)
                        }

                        val payThread = Thread(payRunnable)
                        payThread.start()

                    }

                    override fun onFail(error: Error?) {
                        dismissWaitDialog()
                        ToastUtils.showToast(applicationContext, error?.message)
                    }
                })


            }
        }







    }


    private fun loadData() {
        showWaitDialog()
        mUserRepository!!.getCoinList(mLt, App.getUser()!!.userID, object : RetrofitCallback<CoinDetailModel>() {
            override fun onSuccess(result: ResultModel<CoinDetailModel>?) {
                dismissWaitDialog()
                System.out.print("----" + JsonUtil.toJson(result))

                mCoinDetailModel = result?.data
                initData()
            }

            override fun onFail(error: Error?) {
                dismissWaitDialog()
                ToastUtils.showToast(applicationContext, error?.message)
            }
        })

    }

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
     * 隐藏正在加载对话框
     */
    fun dismissWaitDialog() {
        mWaitDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun initTopBar() {

        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        findViewById<TopBar>(R.id.topBar).setBackgroundResource(R.drawable.bg_topbar)
        findViewById<TopBar>(R.id.topBar).setTitle("鱼水币")
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    /**
     * Built with the no-argument constructor while the activity is created, so the handler is tied
     * to the main looper. handleMessage can therefore update views and start requests.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // The result map is turned into JSON and parsed again so its keys can be read as a
            // JSONObject.
            var resultJson = org.json.JSONObject(JsonUtil.toJson(msg.obj))
            val resultStatus = resultJson.get("resultStatus")
            Log.e("e",resultJson.toString())

            System.out.println("------" + resultJson)

            //判断resultStatus 为“9000”则代表支付成功
            if (resultStatus == "9000") {
                // Set before payCallback, which reloads through initData, so the grid decoration
                // is not added again.
                isRefresh=true
                try {
                    // The result field is itself a JSON string. If a key is missing or a value has
                    // the wrong type, the catch below skips payCallback and shows no message.
                    val resultInfo = resultJson.get("result") as String //返回给服务端的参数
                    var mJsonObject = org.json.JSONObject(resultInfo)

                    val out_trade_no =
                        mJsonObject.getJSONObject("alipay_trade_app_pay_response")
                            .get("out_trade_no") as String
                    val tradeno =
                        mJsonObject.getJSONObject("alipay_trade_app_pay_response").get("trade_no") as String
                    Log.e("e", out_trade_no + "-----" + out_trade_no )
                    System.out.print(out_trade_no + "-----" + out_trade_no )
                    // The order matches payCallback's parameters: trade_no first, then
                    // out_trade_no.
                    payCallback(tradeno, out_trade_no)


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showToast(this@CoinActivity, "支付失败")
            }
        }
    }

    /**
     * 支付回调
     */
    fun payCallback(trade_no: String, out_trade_no: String) {
        // On success, this dialog is dismissed by the reply handler of the following loadData
        // call, not here.
        showWaitDialog()

        mUserRepository!!.appPayCallback(
            mLt,
            App.getUser()!!.userID,
            trade_no, out_trade_no,
            object :
                RetrofitCallback<Any>() {

                override fun onSuccess(result: ResultModel<Any>?) {
                    System.out.print("----" + JsonUtil.toJson(result))

                    ToastUtils.showToast(this@CoinActivity,"支付成功")

                    // Refetches the balance and the price list so the new coin total is shown.
                    loadData()

                }

                override fun onFail(error: Error?) {
                    dismissWaitDialog()
                    ToastUtils.showToast(applicationContext, error?.message)
                }
            })
    }


    override fun initView() {

        setContentView(R.layout.activity_coin_layout)

        mUserRepository = Injection.provideUserRepository(this)

        initTopBar()

        // Marks the Alipay option as selected; it is the only payment path this activity starts.
        findViewById<TextView>(R.id.alipay_layout).isSelected = true

        loadData()


    }
}
