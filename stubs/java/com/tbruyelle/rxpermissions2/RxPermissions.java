// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served by the registry here): only the members this app calls.
// request(): true at once if every permission is granted; otherwise a headless fragment asks for them
// and the observable emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        // Checks at call time and gives true for no permissions; the real library checks on
        // subscription and throws IllegalArgumentException for none.
        boolean granted = true;
        for (String p : permissions)
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        if (logging) Log.d(TAG, "request, all granted: " + granted);
        if (granted) return Observable.just(true);
        return Observable.create(emitter -> {
            FragmentManager fm = activity.getSupportFragmentManager();
            RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.request(permissions, emitter);
        });
    }

    public static class RxPermissionsFragment extends Fragment {
        private ObservableEmitter<Boolean> pending;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // A second request before the answer replaces pending, so the first never emits; the
            // library tracks each permission apart.
            pending = emitter;
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            boolean granted = !result.isEmpty();
            for (Boolean b : result.values()) granted &= Boolean.TRUE.equals(b);
            if (pending != null) {
                ObservableEmitter<Boolean> emitter = pending;
                pending = null;
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}
