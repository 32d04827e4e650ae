// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here. update() runs the check for
// real: it asks the app's IUpdateHttpService (asyncPost, or asyncGet when isGet) at the update URL,
// hands the answer to the app's parser, and when the entity has an update (and its version was not
// ignored) shows a prompt: title, content and an update button; no cancel when forced, an "ignore"
// button when ignorable. The download runs only through the app's IUpdateHttpService.download when
// the user taps update; the downloaded APK is then offered to the package installer.
// A non-Activity context shows the prompt through widget.UpdateDialogActivity (it must be declared
// in the manifest, as the real library's is).
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.widget.UpdateDialogActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    private static final String TAG = "XUpdate";
    private static final String PREFS = "xupdate_prefs", KEY_IGNORE = "xupdate_ignore_version";

    private final Context mContext;
    private final Builder b;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        b = builder;
        mContext = builder.context;
    }

    public void update() {
        final IUpdateChecker checker = b.checker != null ? b.checker : new DefaultUpdateChecker();
        checker.onBeforeCheck();
        if (b.httpService == null || TextUtils.isEmpty(b.url)) {
            Log.e(TAG, "no update url or http service");
            checker.onAfterCheck();
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override public void onSuccess(final String result) {
                mHandler.post(new Runnable() {
                    @Override public void run() { checker.onAfterCheck(); onCheckResult(result); }
                });
            }

            @Override public void onError(Throwable throwable) {
                Log.i(TAG, "check failed: " + (throwable == null ? "" : throwable.getMessage()));
                mHandler.post(new Runnable() {
                    @Override public void run() { checker.onAfterCheck(); }
                });
            }
        };
        if (b.isGet) b.httpService.asyncGet(b.url, b.params, callback);
        else b.httpService.asyncPost(b.url, b.params, callback);
    }

    private void onCheckResult(String json) {
        UpdateEntity entity = null;
        try {
            // isAsyncParser is never consulted, so parseJson always runs here on the main thread,
            // unlike XUpdate, which hands async parsers a callback.
            if (b.parser != null) entity = b.parser.parseJson(json);
        } catch (Exception e) {
            Log.e(TAG, "parse failed", e);
        }
        if (entity == null || !entity.isHasUpdate()) {
            Log.i(TAG, "no new version");
        } else if (entity.isIgnorable() && !entity.isForce() && TextUtils.equals(entity.getVersionName(),
                mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE, null))) {
            Log.i(TAG, "version " + entity.getVersionName() + " is ignored");
        } else if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            showPrompt((Activity) mContext, entity, false);
        } else {
            UpdateDialogActivity.show(mContext, this, entity);
        }
    }

    /** Shows the prompt over host; finishHost ends the host when the prompt goes away. */
    public void showPrompt(final Activity host, final UpdateEntity entity, final boolean finishHost) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(host)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface d, int w) { download(entity); }
                });
        if (!entity.isForce()) {
            dlg.setNegativeButton("取消", null);
        }
        if (entity.isIgnorable()) {
            dlg.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface d, int w) {
                    mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IGNORE, entity.getVersionName()).apply();
                }
            });
        }
        AlertDialog dialog = dlg.create();
        if (finishHost) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface d) { host.finish(); }
            });
        }
        dialog.show();
    }

    private void download(UpdateEntity entity) {
        final String url = entity.getDownloadUrl();
        String dir = entity.getDownLoadEntity() == null ? null : entity.getDownLoadEntity().getCacheDir();
        if (TextUtils.isEmpty(dir)) {
            File base = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
            dir = new File(base, "xupdate").getAbsolutePath();
        }
        String name = url == null ? "" : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "update_" + entity.getVersionName() + ".apk";
        b.httpService.download(url, dir, name, new IUpdateHttpService.DownloadCallback() {
            @Override public void onStart() { Log.i(TAG, "download started: " + url); }

            // Progress is dropped, so no progress bar or notification is shown, whatever
            // isShowNotification says.
            @Override public void onProgress(float progress, long total) {}

            // The file goes to the installer without being checked against the entity's MD5, which
            // XUpdate verifies before installing.
            @Override public void onSuccess(File file) { install(file); }

            @Override public void onError(Throwable throwable) {
                Log.e(TAG, "download failed: " + (throwable == null ? "" : throwable.getMessage()));
            }
        });
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "cannot open installer for " + apk, e);
        }
    }

    public static class Builder {
        final Context context;
        String url;
        Map<String, Object> params = new HashMap<>();
        /**
         * isWifiOnly, isAutoMode and supportBackgroundUpdate are only stored and nothing here
         * reads them, whereas XUpdate uses them to limit the check to Wi-Fi, download without a
         * prompt and allow background downloading.
         */
        boolean isGet, isWifiOnly, isAutoMode, supportBackgroundUpdate;
        IUpdateHttpService httpService;
        IUpdateParser parser;
        IUpdateChecker checker;

        public Builder(Context context) { this.context = context; }

        public Builder updateUrl(String url) { this.url = url; return this; }
        public Builder params(Map<String, Object> params) { if (params != null) this.params.putAll(params); return this; }
        public Builder isGet(boolean v) { isGet = v; return this; }
        public Builder isWifiOnly(boolean v) { isWifiOnly = v; return this; }
        public Builder isAutoMode(boolean v) { isAutoMode = v; return this; }
        public Builder supportBackgroundUpdate(boolean v) { supportBackgroundUpdate = v; return this; }
        public Builder updateHttpService(IUpdateHttpService v) { httpService = v; return this; }
        public Builder updateParser(IUpdateParser v) { parser = v; return this; }
        public Builder updateChecker(IUpdateChecker v) { checker = v; return this; }
        public UpdateManager build() { return new UpdateManager(this); }
        public void update() { build().update(); }
    }
}
