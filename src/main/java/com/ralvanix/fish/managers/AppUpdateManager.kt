/*
 * Runs the in-app update flow on XUpdate. update() configures a check that requests through
 * UpdateHttpUtil, turns the JSON reply into an UpdateEntity with an inline parser, and downloads
 * through UpdateHttpUtil too. The check goes through the user repository's appUpdate call instead
 * of the configured URL. Each successful reply is saved to UpdateInfoStore, and a failed check
 * falls back to UpdateInfoStore.last(). Ignored versions are recorded in UpdateInfoStore by
 * versionName. The download streams the file with OkHttp, posts progress to the main thread and
 * keeps its subscription so that cancelDownload can stop delivery.
 */
package com.ralvanix.fish.managers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.upload.UpdateInfoStore
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker
import lib.util.helper.common.JsonUtil
import com.ralvanix.fish.App
import com.ralvanix.fish.http.RetrofitCallback
import com.ralvanix.fish.http.RetrofitManager
import com.ralvanix.fish.models.ResultModel
import com.ralvanix.fish.utils.AppUpdate
import com.xuexiang.xupdate.entity.DownloadEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AppUpdateManager {

    /**
     * A null entity counts as not ignored. Otherwise the answer is looked up by versionName, so
     * any two builds that share a versionName also share ignore state.
     */
    fun isAppIgnore(updateEntity: UpdateEntity?): Boolean {
        if (updateEntity == null) {
            return false
        }
        return UpdateInfoStore.isIgnored(updateEntity.versionName)
    }

    /**
     * Does nothing for null. Otherwise it marks the versionName as ignored, and that is the key
     * isAppIgnore reads.
     */
    fun setAppIgnore(updateEntity: UpdateEntity?) {
        if (updateEntity == null) {
            return
        }
        UpdateInfoStore.ignore(updateEntity.versionName)
    }

    /**
     * Builds and starts one update check, and each call creates a new UpdateHttpUtil bound to the
     * given context. The request, the parsing and the download all go through the objects set on
     * this builder.
     */
    fun update(context: Context) {
        val builder = XUpdate.newBuild(context)
        // Asks for POST on any network and not in auto mode. Because asyncGet forwards to
        // asyncPost, the GET/POST choice does not change what is sent.
        builder.isGet(false)
        builder.isWifiOnly(false)
        builder.isAutoMode(false)
        // When the system property fish.update.url is set, it replaces the default of the base URL
        // plus "app/". asyncPost never reads this URL.
        builder.updateUrl(System.getProperty("fish.update.url", RetrofitManager.getBaseUrl() + "app/")!!)
        builder.updateHttpService(UpdateHttpUtil(context))
        builder.updateParser(object : AbstractUpdateParser() {
            // Receives the JSON text that asyncPost hands to callBack.onSuccess. On both the
            // success and the fallback paths that text is a serialized AppUpdate.Ret, so it parses
            // back to the same type.
            override fun parseJson(json: String): UpdateEntity {
                val ret = JsonUtil.fromJson(json, AppUpdate.Ret::class.java)
                val update = UpdateEntity()
                // An update is offered only when versionCode exceeds 7, the same bound asyncPost
                // filters on. A stored reply used by the fallback with versionCode 7 or lower
                // therefore yields hasUpdate false.
                update.setHasUpdate(ret.versionCode > 7)
                update.setForce(ret.isForce)
                // Forced updates cannot be ignored, and every other update can be.
                update.setIsIgnorable(!ret.isForce)
                update.setVersionCode(ret.versionCode)
                update.setVersionName(ret.versionName)
                update.setUpdateContent(ret.content)
                val downloadEntity = DownloadEntity()
                downloadEntity.setDownloadUrl(ret.downloadUrl)
                downloadEntity.setShowNotification(false)
                downloadEntity.setMd5(ret.md5)
                // Lowercasing first lets the suffix be stripped in either case, so "12.5MB"
                // becomes 12.5 * 1024 = 12800.0 and is stored as 12800. Text that still fails to
                // parse leaves the size unset instead of failing the whole parse.
                try {
                    // file size comes as text in MB, e.g. "12.5MB"
                    val size = ret.fileSize.toLowerCase().replace("mb", "").toDouble() * 1024
                    downloadEntity.setSize(size.toLong());
                } catch (e: Exception) {
                }
                update.setDownLoadEntity(downloadEntity)
                return update
            }
        })
        builder.updateChecker(object : DefaultUpdateChecker() {
            override fun onAfterCheck() {
                super.onAfterCheck()
            }

            override fun onBeforeCheck() {
                super.onBeforeCheck()
            }
        })
        // Starts the check with everything configured above. Nothing here waits for the result.
        builder.update()
    }


    /**
     * Implements XUpdate's network hooks for both the version check and the file download.
     * mContext is used only to open a browser for links that do not point to an APK.
     */
    private class UpdateHttpUtil(private val mContext: Context) : IUpdateHttpService {

        /**
         * Holds the subscription of the current download so that cancelDownload can dispose it.
         * Each download replaces it, and a cancel sets it back to null.
         */
        private var mDisposable: Disposable? = null

        /**
         * The url argument is not read: whichever download is current gets disposed, so its result
         * or error no longer reaches XUpdate's callback. A second call does nothing because the
         * field has been nulled.
         */
        override fun cancelDownload(url: String) {
            if (mDisposable != null && !mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                mDisposable = null
            }
        }

        /**
         * GET requests end up in the same repository call as POST.
         */
        @SuppressLint("CheckResult")
        override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
            asyncPost(url, params, callBack)
        }

        /**
         * Ignores url and params and calls the user repository's appUpdate with null and 7. A
         * usable reply or the stored fallback goes back to XUpdate as JSON for parseJson.
         */
        @SuppressLint("CheckResult")
        override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
            val context = App.getInstance().applicationContext
            Injection.provideUserRepository(context).appUpdate(null, 7, object : RetrofitCallback<AppUpdate.Ret>() {
                override fun onSuccess(result: ResultModel<AppUpdate.Ret>?) {
                    println("检测升级成功")
                    // The reply is saved before the version test below, so the store sees every
                    // successful reply, whether it is newer or not.
                    UpdateInfoStore.save(result!!.data)
                    val data = result.data
                    // A versionCode of 7 or lower is reported to XUpdate as an error saying the
                    // app is already current, so parseJson never receives that reply.
                    if (data!!.versionCode <= 7) {
                        callBack.onError(Throwable("当前已经是最新版本"))
                        return;
                    }
                    callBack.onSuccess(JsonUtil.toJson(result.data))
                }

                override fun onFail(error: Error?) {
                    println("检测升级失败")
                    // fall back to the last saved update info
                    val ret = UpdateInfoStore.last()
                    // If saved info exists, it is passed on as if the check had succeeded, and
                    // parseJson then decides from its versionCode whether an update is offered.
                    // The failure reaches XUpdate only when nothing is saved.
                    if (ret != null) {
                        callBack.onSuccess(JsonUtil.toJson(ret))
                    } else {
                        callBack.onError(Throwable(error!!.message))
                    }
                }
            })
        }

        /**
         * Has three outcomes. An empty url fails at once. A url that does not end in "apk" (in any
         * case) is opened in a browser and reported as an error. Any other url is streamed to
         * path/fileName with progress, and on success the File is delivered.
         */
        @SuppressLint("CheckResult")
        override fun download(url: String, path: String, fileName: String, callback: IUpdateHttpService.DownloadCallback) {
            if (TextUtils.isEmpty(url)) {
                callback.onError(Exception("下载地址为空"))
                return
            }
            // The browser launch and the progress updates are posted through this handler so they
            // run on the main thread, because OkHttp's callback runs on its own thread.
            val mhandler = Handler(Looper.getMainLooper())
            val s = url.toLowerCase()
            if (!s.endsWith("apk")) {
                // not an apk link: open it in a browser instead
                mhandler.post(Runnable {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        mContext.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                // The browser launch has only been posted at this point, so XUpdate receives this
                // message-less error before the activity starts.
                callback.onError(Exception())
                return;
            }
            // onStart runs on the caller's thread before the request is built.
            callback.onStart()
            // The create block only enqueues the call, so subscribeOn(io) covers just that step.
            // The bytes are read on OkHttp's callback thread, and observeOn moves onNext and
            // onError to the main thread.
            Observable.create<File> { emitter: ObservableEmitter<File> ->
                val request = Request.Builder()
                        .url(url)
                        .build()
                OkHttpClient().newCall(request)
                        .enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                emitter.onError(e)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                val byteArray = ByteArray(8192)
                                // The directory is created when it is missing, and
                                // FileOutputStream overwrites any file of the same name already
                                // there.
                                val dir = File(path)
                                if (!dir.exists()) {
                                    dir.mkdirs()
                                }
                                val targetFile = File(dir, fileName)
                                var inputStream: InputStream? = null
                                var fileOutputStream: FileOutputStream? = null
                                try {
                                    // A non-2xx status throws into the catch below, so it surfaces
                                    // as onError and nothing is written for that reply.
                                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                                    val body = response.body!!
                                    inputStream = body.byteStream()
                                    // The total length from the response is the denominator for
                                    // the progress fraction and is also reported to onProgress.
                                    val fileSize = body.contentLength()
                                    fileOutputStream = FileOutputStream(targetFile)
                                    var currentSize = 0L
                                    while (true) {
                                        val len = inputStream.read(byteArray)
                                        if (len != -1) {
                                            fileOutputStream.write(byteArray, 0, len)
                                            currentSize += len
                                            // The fraction completed: for example, 4096 of 16384
                                            // bytes gives 0.25. The value is captured in a val, so
                                            // each posted update keeps its own figure.
                                            val index = currentSize * 1.0f / fileSize
                                            mhandler.post(Runnable {
                                                callback.onProgress(index, fileSize)
                                            })
                                        } else {
                                            break
                                        }
                                    }
                                    fileOutputStream.flush()
                                    // onNext is the only success signal emitted, and the observer
                                    // below turns it into callback.onSuccess.
                                    emitter.onNext(targetFile)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    emitter.onError(e)
                                } finally {
                                    // Closes both streams on every path, including the HTTP error
                                    // path where neither stream was opened. Errors from close are
                                    // swallowed.
                                    try {
                                        if (inputStream != null) {
                                            inputStream!!.close()
                                        }
                                        if (fileOutputStream != null) {
                                            fileOutputStream!!.close()
                                        }
                                    } catch (e: IOException) {
                                    }
                                }
                            }
                        })
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<File> {
                        // Saves the subscription where cancelDownload can reach it.
                        override fun onSubscribe(d: Disposable) {
                            mDisposable = d
                        }

                        override fun onNext(t: File) {
                            callback.onSuccess(t)
                        }

                        override fun onError(e: Throwable) {
                            callback.onError(e)
                        }

                        override fun onComplete() {
                        }
                    })
        }

    }

}
