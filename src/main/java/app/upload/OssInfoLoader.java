/*
 * Wraps one callback-based repository request in a cold Observable, so nothing is sent until
 * subscription and each subscription reads the current user and sends its own request. The success
 * callback emits the data once and completes. A missing result or missing data, or the fail
 * callback, ends the stream with an error instead. The lifecycle transformer is passed on to the
 * repository so the request can be tied to a screen.
 */
package app.upload;

import android.content.Context;

import com.ralvanix.fish.App;
import com.ralvanix.fish.entity.OssInfo;
import com.ralvanix.fish.entity.User;
import com.ralvanix.fish.http.RetrofitCallback;
import com.ralvanix.fish.managers.Injection;
import com.ralvanix.fish.models.ResultModel;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the upload credentials (/user/ossinfo) for the logged-in user as a one-item Observable.
 */
public class OssInfoLoader {

    private static final OssInfoLoader INSTANCE = new OssInfoLoader();

    public static OssInfoLoader getInstance() {
        return INSTANCE;
    }

    public Observable<OssInfo.Ret> loadOssInfo(final Context context, LifecycleTransformer<Object> lt) {
        // Without a transformer, a binding to Observable.never is used; never emits nothing, so no
        // lifecycle event cuts the request short.
        final LifecycleTransformer<Object> transformer = lt != null ? lt : RxLifecycle.bind(Observable.never());
        return Observable.create(new ObservableOnSubscribe<OssInfo.Ret>() {
            @Override
            public void subscribe(final ObservableEmitter<OssInfo.Ret> emitter) {
                User user = App.getUser();
                // With no logged-in user the request still goes out, carrying userID 0.
                int userID = user != null ? user.userID : 0;
                Injection.INSTANCE.provideUserRepository(context).getOssInfo(transformer, userID, new RetrofitCallback<OssInfo.Ret>() {
                    @Override
                    public void onSuccess(ResultModel<OssInfo.Ret> result) {
                        // Once the subscriber has disposed, the result is dropped instead of
                        // emitted.
                        if (emitter.isDisposed()) return;
                        if (result == null || result.data == null) {
                            emitter.onError(new IllegalStateException("no oss info"));
                            return;
                        }
                        emitter.onNext(result.data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(Error error) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new Exception(error != null ? error.message : "oss info failed"));
                    }
                });
            }
        });
    }
}
