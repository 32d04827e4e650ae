/*
 * Copies each OSS progress report onto the shared task, marks it PROGRESS and emits it on the
 * upload stream.
 */
package app.upload;

import app.upload.UploadManager.UploadTask;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {
    public final OssUploadSource source;
    public final io.reactivex.ObservableEmitter emitter;
    public final UploadTask task;

    public UploadProgressCallback(OssUploadSource source, UploadTask task, io.reactivex.ObservableEmitter emitter) {
        this.source = source;
        this.task = task;
        this.emitter = emitter;
    }

    @Override
    public void onProgress(PutObjectRequest request, long uploadedSize, long totalSize) {
        System.out.println("----正在上传:" + uploadedSize + "/" + totalSize);
        // The fields are written before onNext so the emitted task carries this report's sizes for
        // the fraction computed downstream.
        task.setState(UploadTask.STATE_PROGRESS);
        task.totalSize = totalSize;
        task.uploadedSize = uploadedSize;
        emitter.onNext(task);
    }
}
