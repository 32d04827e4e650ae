/*
 * flatMap step that turns each credential set it receives into a fresh upload stream for this
 * mapper's photo and type; subscribeOn(io) makes OssUploadSource.subscribe, which builds the
 * client and starts the put, run on an io thread.
 */
package app.upload;

import app.upload.UploadManager.UploadTask;

import com.ralvanix.fish.entity.OssInfo;
import com.huantansheng.easyphotos.models.album.entity.Photo;

public class UploadMapper implements io.reactivex.functions.Function<OssInfo.Ret, io.reactivex.ObservableSource<UploadTask>> {
    public final Photo photo;
    public final int type;
    public final UploadManager manager;

    public UploadMapper(UploadManager manager, Photo photo, int type) {
        this.manager = manager;
        this.photo = photo;
        this.type = type;
    }

    @Override
    public io.reactivex.ObservableSource<UploadTask> apply(OssInfo.Ret ossInfo) throws Exception {
        return io.reactivex.Observable.create(new OssUploadSource(this, ossInfo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
