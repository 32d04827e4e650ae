// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served by the registry here): only the members this app calls.
// The album is the system image picker: start() opens ui.EasyPhotosActivity, which returns the picked
// images as ArrayList<Photo> under RESULT_PHOTOS to the caller's onActivityResult.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    /** The library scans the media store ahead of time; the system picker needs nothing. */
    public static void preLoad(Context context) {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, null);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(null, fragment);
    }

    public static class AlbumBuilder {
        private final Activity activity;
        private final Fragment fragment;
        private int count = 1;

        AlbumBuilder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** Most photos to pick (more than 1 allows a multiple selection). */
        public AlbumBuilder setCount(int selectorMaxCount) {
            count = selectorMaxCount;
            return this;
        }

        public void start(int requestCode) {
            Context context = activity != null ? activity : fragment.requireContext();
            Intent intent = new Intent(context, EasyPhotosActivity.class).putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
            if (activity != null) activity.startActivityForResult(intent, requestCode);
            else fragment.startActivityForResult(intent, requestCode);
        }
    }
}
