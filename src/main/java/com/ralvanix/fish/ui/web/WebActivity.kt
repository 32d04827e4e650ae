/*
 * Shows a web page in a WebView inside a pull-to-refresh layout under a top bar, loading by GET,
 * or by POST when post data is given. startAction packs the URL, title, flags and post data into
 * Intent extras. onCreate reads them back, or reads the saved bundle when one exists, before
 * calling super, and onSaveInstanceState writes the same keys. initView wires the chrome and view
 * clients, sets up the WebView settings, then calls initTopBar and initData in that order. URLs
 * with schemes other than http go to an external app when one resolves.
 */
package com.ralvanix.fish.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.RequiresApi

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.widgets.TopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity(), OnRefreshListener {
    // Target URL; when it is null or empty, reload does nothing.
    private var mUrl : String? = null
    // Default top bar title; when the isWebTitle key is absent, an empty title makes that flag
    // default to true.
    private var mTitle : String? = null
    // Fixed at true, so the progress bar shows on every load and reload.
    private val mIsShowProgress : Boolean = true
    // When true, each non-empty page title from onReceivedTitle replaces the top bar title.
    private var mIsWebTitle : Boolean = false
    // Enables pull-to-refresh; defaults to true when neither the extra nor the saved key is
    // present.
    private var mIsRefresh : Boolean = false
    // Request body for postUrl; null or empty means a plain GET through loadUrl.
    private var mPostData: String? = null

    companion object {
        /**
         * The extra keys here must match those read in onCreate and written in
         * onSaveInstanceState, or values are silently lost.
         */
        fun startAction(
            context: Context,
            url: String?,
            isRefresh: Boolean,
            isWebTitle: Boolean,
            defTitle: String?,
            postData: String?
        ) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isWebTitle", isWebTitle)
            intent.putExtra("isRefresh", isRefresh)
            intent.putExtra("defTitle", defTitle)
            intent.putExtra("postData", postData)
            context.startActivity(intent)
        }
    }

    //重新刷新
    private fun reload() {
        // web_view.reload() reloads the current page, which may differ from mUrl after in-page
        // navigation; mUrl only gates whether a reload happens.
        if (null != web_view && !TextUtils.isEmpty(mUrl)) {
            web_view.reload()
            if (mIsShowProgress)
                progress_bar.visibility = View.VISIBLE
        }
    }
    override fun initData() {
        // Kotlin's toByteArray encodes as UTF-8, so postData "a=1&b=2" is sent as those seven
        // bytes.
        if(TextUtils.isEmpty(mPostData)) {
            web_view.loadUrl(mUrl)
        } else{
            web_view.postUrl(mUrl, mPostData!!.toByteArray())
        }
        if (mIsShowProgress){
            progress_bar.visibility = View.VISIBLE
        }
    }
    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this) //初始化沉浸式
        QMUIStatusBarHelper.setStatusBarLightMode(this) //状态栏字体深色
        // This button closes at once, unlike the hardware back key, which first steps back through
        // the WebView history.
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // With mIsWebTitle set, this default is later replaced by the page's own title.
        if(!TextUtils.isEmpty(mTitle)) topBar.setTitle(mTitle!!)
    }
    override fun initView() {
        refresh_layout.setEnableRefresh(mIsRefresh)
        // The listener routes a pull gesture to onRefresh, which calls reload.
        refresh_layout.setOnRefreshListener(this)
        web_view.webChromeClient = object : WebChromeClient() {
            private var uploadMessage: String? = null
            private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
            override fun onCloseWindow(window: WebView) {
                finish()
            }

            // A link or script that opens a new window gets a throwaway window, whose first URL
            // loads in this WebView instead.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                val window = WebView(view.context)
                window.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(window: WebView, url: String): Boolean {
                        // view is the original WebView, so the popup's first navigation runs
                        // there, and returning true keeps the popup itself from loading it.
                        view.loadUrl(url)
                        return true
                    }
                }
                (resultMsg.obj as WebView.WebViewTransport).webView = window
                resultMsg.sendToTarget()
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The range check keeps values outside 0..100 off the bar.
                if (mIsShowProgress && newProgress in 0..100) {
                    progress_bar.progress = newProgress
                }
            }
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                //动态设置标题
                if(!TextUtils.isEmpty(title)) {
                    // Empty titles are skipped above, so the default title stays until a non-empty
                    // one arrives.
                    if(mIsWebTitle)
                        topBar.setTitle(title)
                }
            }
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // A pending callback is answered with null before it is replaced, which tells the
                // page the earlier file request got no files.
                if (null != uploadMessageAboveL) {
                    uploadMessageAboveL!!.onReceiveValue(null)
                }
                uploadMessageAboveL = filePathCallback
                return true
            }
        }
        web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Ends the pull-to-refresh animation; either this call or the 2000 ms delayed
                // finish in onRefresh ends it, whichever comes first.
                if (null != refresh_layout) refresh_layout.finishRefresh()
                progress_bar.visibility = View.GONE
                // Resetting to 0 makes the next load start from an empty bar.
                progress_bar.progress = 0
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                //本来是调用super，如果返回true，则webView不会加载url
                //混合跳转
                var result = false
                val scheme = request.url.scheme!!
                // Both "http" and "https" pass this prefix test and stay in the WebView, while a
                // scheme such as "tel" goes to the intent branch below.
                if (scheme.startsWith("http")) {
                    //如果是http/https协议，默认把请求加载url
                    result = super.shouldOverrideUrlLoading(view, request)
                } else {
                    //非标准http请求
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = request.url
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, the intent is matched only by action,
                    // data and the BROWSABLE category.
                    intent.component = null
                    intent.selector = null
                    if (null != intent.resolveActivity(packageManager)) {
                        // Returning true once an app is started keeps the WebView from also trying
                        // to load the non-http URL.
                        startActivityForResult(intent, 100)
                        result = true
                    } else { //如果系统匹配不到，WebView 会弹出错误页面
                        result = super.shouldOverrideUrlLoading(view, request)
                    }
                }
                return result
            }

            // Older string-based overload with the same branching; the raw URL string is parsed
            // with Uri.parse for the intent.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                //本来是调用super，如果返回true，则webView不会加载url
                //混合跳转
                var result = false
                if (url.startsWith("http")) {
                    //如果是http/https协议，默认把请求加载url
                    result = super.shouldOverrideUrlLoading(view, url)
                } else {
                    //非标准http请求
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    if (null != intent.resolveActivity(packageManager)) {
                        startActivityForResult(intent, 100)
                        result = true
                    } else { //如果系统匹配不到，WebView 会弹出错误页面
                        result = super.shouldOverrideUrlLoading(view, url)
                    }
                }
                return result
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling stops the load of any page whose certificate check fails, rather than
                // proceeding.
                handler.cancel()
            }
        }
        val webSettings = web_view.settings
        // Every page is fetched from the network and never served from cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        // Without this setting, onCreateWindow is not called for new-window requests.
        webSettings.setSupportMultipleWindows(true)
        webSettings.domStorageEnabled = true
        // HTTPS pages are blocked from loading HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) webSettings.mixedContentMode =
            WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // initTopBar runs first, so the default title is in place before loading starts; both read
        // fields that onCreate has already set.
        initTopBar()
        initData()
    }
    override fun onBackPressed() {
        if (null != web_view && web_view.canGoBack()) {
            web_view.goBack()
        } else {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout and the fields are set before super.onCreate, so both are ready when the base
        // class's creation runs.
        setContentView(R.layout.activity_web)
        // The saved bundle takes priority over the intent; with no defTitle and no isWebTitle key,
        // mIsWebTitle becomes true and the page titles are shown.
        if(null != savedInstanceState) {
            mUrl = savedInstanceState.getString("url")
            mTitle = savedInstanceState.getString("defTitle")
            mIsWebTitle =
                savedInstanceState.getBoolean("isWebTitle", TextUtils.isEmpty(mTitle))
            mIsRefresh = savedInstanceState.getBoolean("isRefresh", true)
            mPostData = savedInstanceState.getString("postData")
        } else{
            mUrl = intent.getStringExtra("url")
            mTitle = intent.getStringExtra("defTitle")
            mIsWebTitle = intent.getBooleanExtra("isWebTitle", TextUtils.isEmpty(mTitle))
            mIsRefresh = intent.getBooleanExtra("isRefresh", true)
            mPostData = intent.getStringExtra("postData")
        }
        super.onCreate(savedInstanceState)
    }
    override fun onDestroy() {
        // Stopping the load before destroy, and before super.onDestroy, ends network work while
        // web_view is still reachable.
        web_view.stopLoading()
        web_view.destroy()
        super.onDestroy()
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        reload()
        // The indicator is closed after 2000 ms even if the page is still loading; onPageFinished
        // can close it earlier.
        refresh_layout.finishRefresh(2000)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same keys that onCreate reads back on recreation.
        outState.putString("url", mUrl)
        outState.putString("defTitle", mTitle)
        outState.putBoolean("isRefresh", mIsRefresh)
        outState.putBoolean("isWebTitle", mIsWebTitle)
        outState.putString("postData", mPostData)
    }
}
