/*
 * Runs when the merged batch in uploadPhotos completes, handing the list of successful tasks that
 * UploadResultConsumer filled to the callback's onComplete; it does not run when the batch ends
 * with an error.
 */
package app.upload;

import app.upload.UploadManager.UploadListCallback;

import java.util.List;

public class UploadCompleteAction implements io.reactivex.functions.Action {
    public final UploadListCallback callback;
    public final List results;
    public final UploadManager manager;

    public UploadCompleteAction(UploadManager manager, UploadListCallback callback, List results) {
        this.manager = manager;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void run() throws Exception {
        callback.onComplete(results);
    }
}
