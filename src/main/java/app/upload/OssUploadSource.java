/*
 * Performs one photo upload to OSS each time the observable it backs is subscribed. It builds a
 * client from the temporary STS credentials in ossInfo, derives a unique object key from the photo
 * name and the upload type, and emits the task in its START state. It then starts an asynchronous
 * put whose progress and completion callbacks keep emitting that same task object and finally
 * complete or fail the stream.
 */
package app.upload;

import app.upload.UploadManager.UploadTask;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ralvanix.fish.entity.OssInfo;

import java.util.UUID;

public class OssUploadSource implements io.reactivex.ObservableOnSubscribe<UploadTask> {
    public final UploadMapper mapper;
    public final OssInfo.Ret ossInfo;

    public OssUploadSource(UploadMapper mapper, OssInfo.Ret ossInfo) {
        this.mapper = mapper;
        this.ossInfo = ossInfo;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<UploadTask> emitter) throws Exception {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // A new client is built on every subscription, using the temporary credentials carried by
        // ossInfo.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getSecretKeyId(), ossInfo.getSecurityToken());
        OSSClient oss = new OSSClient(mapper.manager.context, ossInfo.getEndpoint(), credentialProvider, conf);
        // The extension is the text after the last dot: "a.b.jpg" gives "jpg", while a name with
        // no dot gives "" and the key then ends in a bare ".".
        final String[] nameArr = mapper.photo.name.split("\\.");
        String ext = "";
        if (nameArr.length > 1) {
            ext = nameArr[nameArr.length - 1];
        }
        // 构造上传请求
        String fileName = System.currentTimeMillis() + "-" + UUID.randomUUID().toString() + "." + ext;
        // Types other than 1 to 5 leave the name without a folder prefix; type 2 with "IMG.png"
        // yields "album/<millis>-<uuid>.png".
        switch (mapper.type) {
            case 1: // 头像
                fileName = "face/" + fileName;
                break;
            case 2: // 相册
                fileName = "album/" + fileName;
                break;
            case 3: // 认证
                fileName = "auth/" + fileName;
                break;
            case 4: // 投诉
                fileName = "complaint/" + fileName;
                break;
            case 5: // 动态
                fileName = "active/" + fileName;
                break;
        }
        String objectKey = ossInfo.getBasePath() + fileName;
        PutObjectRequest put = new PutObjectRequest(ossInfo.getBucket(), objectKey, mapper.photo.uri);
        UploadTask task = new UploadTask(put, mapper.photo, ossInfo.getBucket(), objectKey, UploadTask.STATE_START);
        // START is emitted before the progress callback is attached and the put begins, so
        // observers see START first.
        emitter.onNext(task);
        put.setProgressCallback(new UploadProgressCallback(this, task, emitter));
        System.out.println("----开始上传");
        oss.asyncPutObject(put, new UploadCompletedCallback(this, oss, task, emitter));
    }
}
