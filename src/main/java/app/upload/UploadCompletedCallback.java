/*
 * Receives the OSS SDK's final result for one put and finishes the stream begun in
 * OssUploadSource. Success stores a URL on the shared task, re-emits it as SUCCESS and completes;
 * failure re-emits it as FAILURE and then ends the stream with the exception.
 */
package app.upload;

import app.upload.UploadManager.UploadTask;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final OssUploadSource source;
    public final UploadTask task;
    public final io.reactivex.ObservableEmitter emitter;
    public final OSSClient client;

    public UploadCompletedCallback(OssUploadSource source, OSSClient client, UploadTask task, io.reactivex.ObservableEmitter emitter) {
        this.source = source;
        this.client = client;
        this.task = task;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        System.out.println("----上传成功");
        // The URL is built from the bucket and object key recorded on the task, not from the put
        // result.
        String url = this.client.presignPublicObjectURL(task.getBucket(), task.getObjectKey());
        task.url = url;
        task.setState(UploadTask.STATE_SUCCESS);
        emitter.onNext(task);
        emitter.onComplete();
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (serviceException != null) {
            // 服务异常
            System.out.println("----上传失败" + serviceException.getErrorCode());
            System.out.println("----上传失败" + serviceException.getRawMessage());
            System.out.println("----上传失败" + serviceException.getMessage());
        }
        // Neither UploadObserver nor UploadResultConsumer acts on FAILURE, so callers learn of it
        // through onError, which gets the service exception when there is one and the client
        // exception otherwise.
        task.setState(UploadTask.STATE_FAILURE);
        emitter.onNext(task);
        emitter.onError(serviceException != null ? serviceException : clientException);
    }
}
