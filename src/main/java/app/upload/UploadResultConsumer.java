/*
 * onNext handler for the batch in uploadPhotos: it passes START and PROGRESS to the list callback
 * and, on SUCCESS, records each task once in the shared results list and reports it through
 * onSuccess.
 */
package app.upload;

import app.upload.UploadManager.UploadListCallback;
import app.upload.UploadManager.UploadTask;

import java.util.List;

public class UploadResultConsumer implements io.reactivex.functions.Consumer<UploadTask> {
    public final UploadListCallback callback;
    public final List results;
    public final UploadManager manager;

    public UploadResultConsumer(UploadManager manager, UploadListCallback callback, List results) {
        this.manager = manager;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void accept(UploadTask uploadTask) throws Exception {
        // With a null callback no successes are recorded either, so the results list stays empty.
        if (callback != null) {
            if (uploadTask.getState() == UploadTask.STATE_START) {
                this.callback.onStart(uploadTask);
            } else if (uploadTask.getState() == UploadTask.STATE_PROGRESS) {
                // Same float fraction as in UploadObserver; 1024 of 4096 bytes gives 0.25.
                this.callback.onProgress(uploadTask, uploadTask.uploadedSize * 1f / uploadTask.totalSize);
            } else if (uploadTask.getState() == UploadTask.STATE_SUCCESS && !results.contains(uploadTask)) {
                // the same task is emitted at each step; a fast upload may read SUCCESS more than once
                results.add(uploadTask);
                // contains matches by identity, since UploadTask keeps Object's equals, and the
                // list ends up in the order the uploads succeeded.
                this.callback.onSuccess(uploadTask);
            }
        }
    }
}
