/*
 * Declares toast display from either literal text or a string resource id.
 */
package com.ralvanix.fish.base.baseinterface

import androidx.annotation.StringRes

interface ToastView {
    fun showToast(text : String)
    fun showToast(@StringRes resId : Int)
}
