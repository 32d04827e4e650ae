/*
 * Shows a centred popup with a caller-supplied title, a recharge button whose text the caller also
 * supplies, a VIP button and a close button. The two strings are stored at construction and
 * applied in onCreate, once the layout views exist. Every button dismisses the popup first;
 * recharge then opens CoinActivity and VIP opens VipActivity using the popup's context.
 */
package com.ralvanix.fish.widgets

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.lxj.xpopup.animator.PopupAnimator

import com.ralvanix.fish.R
import com.ralvanix.fish.ui.profile.CoinActivity
import com.ralvanix.fish.ui.profile.VipActivity
import com.lxj.xpopup.core.CenterPopupView

class CustomVipPop(context: Context,popTitle: String,popTxt:String) : CenterPopupView(context) {

    private var popTitleTxt: TextView? = null
    private var popRechargeBtn: Button? = null
    private var popTitle: String
    private var popTxt: String

    init {
        this.popTitle = popTitle
        this.popTxt = popTxt
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getPopupAnimator(): PopupAnimator? {
        return super.getPopupAnimator()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_vip_dialog
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // These casts throw if layout_vip_dialog gives these ids views of another type.
        popTitleTxt = findViewById<View>(R.id.popTitleTxt) as TextView
        popTitleTxt!!.setText(popTitle)
        popRechargeBtn = findViewById<View>(R.id.pop_recharge_btn) as Button
        popRechargeBtn!!.setText(popTxt)
        // dismiss() is called before the activity starts, so the popup is already closing when the
        // new screen opens.
        popRechargeBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                CoinActivity.startAction(context)
            }

        })
        findViewById<View>(R.id.pop_vip_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                VipActivity.startAction(context)
            }

        })
    }

}
