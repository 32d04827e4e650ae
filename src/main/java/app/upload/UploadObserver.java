/*
 * Observer for a single upload that turns each emitted task state into the matching UploadCallback
 * event, doing nothing when the callback is null.
 */
package app.upload;

import app.upload.UploadManager.UploadCallback;
import app.upload.UploadManager.UploadTask;

public class UploadObserver implements io.reactivex.Observer<UploadTask> {

    public final UploadCallback callback;
    public final UploadManager manager;
    /**
     * Guards onSuccess so it fires at most once for this observer.
     */
    private boolean succeeded;

    public UploadObserver(UploadManager manager, UploadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(UploadTask uploadBean) {
        if (this.callback != null) {
            if (uploadBean.getState() == UploadTask.STATE_START) {
                this.callback.onStart(uploadBean);
            } else if (uploadBean.getState() == UploadTask.STATE_PROGRESS) {
                // Float division: 512 of 2048 bytes gives 0.25; a totalSize of 0 gives NaN or
                // infinity rather than an exception.
                this.callback.onProgress(uploadBean, uploadBean.uploadedSize * 1f / uploadBean.totalSize);
            } else if (uploadBean.getState() == UploadTask.STATE_SUCCESS && !succeeded) {
                // the same task is emitted at each step; a fast upload may read SUCCESS more than once
                succeeded = true;
                this.callback.onSuccess(uploadBean);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed put reaches the callback here, after a FAILURE emission that onNext passes
        // over.
        if (this.callback != null) {
            this.callback.onFail(e);
        }
    }

    @Override
    public void onComplete() {
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
