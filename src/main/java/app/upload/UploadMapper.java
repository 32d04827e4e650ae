package app.upload;

import app.upload.UploadManager.UploadTask;

import com.ralvanix.fish.entity.OssInfo;
import com.huantansheng.easyphotos.models.album.entity.Photo;

public class UploadMapper implements d.b.d.n<OssInfo.Ret, d.b.s<UploadTask>> {
    public final Photo photo;
    public final int type;
    public final UploadManager manager;

    public UploadMapper(UploadManager manager, Photo photo, int type) {
        this.manager = manager;
        this.photo = photo;
        this.type = type;
    }

    /**
     * Every ossInfo passed in starts a separate upload of the same photo through a new
     * OssUploadSource.
     */
    @Override
    public d.b.s<UploadTask> apply(OssInfo.Ret ossInfo) throws Exception {
        return d.b.p.a(new OssUploadSource(this, ossInfo))
                .b(d.b.i.b_2.a());
    }
}
