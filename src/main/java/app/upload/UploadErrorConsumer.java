/*
 * Forwards a batch upload error to the list callback's onFail and does nothing when no callback
 * was given; merge ends the whole batch on its first error, so this runs at most once.
 */
package app.upload;

import app.upload.UploadManager.UploadListCallback;

public class UploadErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public final UploadListCallback callback;
    public final UploadManager manager;

    public UploadErrorConsumer(UploadManager manager, UploadListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (this.callback != null) {
            this.callback.onFail(throwable);
        }
    }
}
