/*
 * Entry point for photo uploads: each upload first loads OSS credentials, then UploadMapper turns
 * them into an OssUploadSource that emits one UploadTask object several times as it moves from
 * START through PROGRESS to SUCCESS or FAILURE. Single uploads report to an UploadCallback through
 * UploadObserver. Batches merge the per-photo streams and report through UploadResultConsumer,
 * UploadErrorConsumer and UploadCompleteAction, which share one results list. Both paths work on
 * the io scheduler and deliver on the main thread.
 */
package app.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class UploadManager {
    public final Context context;

    public UploadManager(Context context) {
        this.context = context;
    }

    /**
     * Every method is an empty default, so a subclass overrides only the events it needs.
     */
    public static abstract class UploadCallback {
        public void onStart(UploadTask task) {

        }

        public void onProgress(UploadTask task, double percent) {

        }

        public void onSuccess(UploadTask task) {

        }

        public void onFail(Throwable err) {

        }

        public void onComplete() {

        }
    }

    /**
     * Same events as UploadCallback, except that onComplete receives the batch's successful tasks.
     */
    public static abstract class UploadListCallback {
        public void onStart(UploadTask task) {

        }

        public void onProgress(UploadTask task, double percent) {

        }

        public void onSuccess(UploadTask task) {

        }

        public void onFail(Throwable err) {

        }

        public void onComplete(List<UploadTask> results) {

        }
    }

    /**
     * Upload credentials are loaded first and then mapped to a photo upload. type chooses
     * the key folder: 1 to 5 in OssUploadSource, anything else means no folder.
     */
    public io.reactivex.Observable<UploadTask> uploadPhoto(Photo photo, int type, com.trello.rxlifecycle3.LifecycleTransformer lt) {
        return OssInfoLoader.getInstance().loadOssInfo(context, lt)
                .flatMap(new UploadMapper(this, photo, type));
    }

    public io.reactivex.Observable<UploadTask> uploadPhotoWithCallback(Photo photo, int type, com.trello.rxlifecycle3.LifecycleTransformer lt, UploadCallback callback) {
        io.reactivex.Observable<UploadTask> obs = uploadPhoto(photo, type, lt)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The chain is subscribed here at once; subscribing to the returned observable adds
        // another, separate subscription rather than sharing this one, and the Disposable of this
        // one is not kept.
        obs.subscribe(new UploadObserver(this, callback));
        return obs;
    }

    public io.reactivex.disposables.Disposable uploadPhotos(ArrayList<Photo> photos, int type, com.trello.rxlifecycle3.LifecycleTransformer lt, UploadListCallback listCallback) {
        // One observable per photo, all with the same type and lifecycle transformer; merge
        // subscribes to them together, so uploads run side by side and their events interleave.
        List uploadTasks = new ArrayList<io.reactivex.ObservableSource<UploadTask>>();
        for (Photo photo : photos) {
            uploadTasks.add(uploadPhoto(photo, type, lt));
        }
        // Shared by the result consumer, which appends successes, and the complete action, which
        // hands it over; an empty photos list completes at once with an empty list.
        final List<UploadTask> results = new ArrayList<UploadTask>();
        // The returned Disposable cancels the whole batch, and the first error ends it without
        // onComplete.
        return io.reactivex.Observable.merge(uploadTasks)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UploadResultConsumer(this, listCallback, results), new UploadErrorConsumer(this, listCallback), new UploadCompleteAction(this, listCallback, results));
    }

    public static class UploadTask {
        /**
         * 开始
         */
        public static int STATE_START = 1;
        /**
         * 正在上传
         */
        public static int STATE_PROGRESS = 2;
        /**
         * 成功
         */
        public static int STATE_SUCCESS = 3;
        /**
         * 失败
         */
        public static int STATE_FAILURE = 4;

        public int state;
        public PutObjectRequest request;
        public Photo photo;
        /**
         * Filled by UploadProgressCallback on each progress report; both stay 0 until the first
         * one.
         */
        public long uploadedSize;
        public long totalSize;
        /**
         * Set only on success, so it is null in every earlier state and after a failure.
         */
        public String url;
        public String bucket;
        public String objectKey;

        public UploadTask(PutObjectRequest request, Photo photo, String bucket, String objectKey, int state) {
            this.request = request;
            this.photo = photo;
            this.bucket = bucket;
            this.objectKey = objectKey;
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public String getBucket() {
            return bucket;
        }

        public String getObjectKey() {
            return objectKey;
        }
    }
}
