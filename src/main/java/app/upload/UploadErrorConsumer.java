package app.upload;

import app.upload.UploadManager.UploadListCallback;

public class UploadErrorConsumer implements d.b.d.f_2<Throwable> {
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
