// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served by the registry here): only the members this app calls.
// Declare in the manifest (no UI; e.g. android:theme="@android:style/Theme.Translucent.NoTitleBar").
// Opens the system picker (ACTION_GET_CONTENT, image/*), turns the returned Uri(s) into Photo objects
// and finishes with RESULT_OK + ArrayList<Photo> under EasyPhotos.RESULT_PHOTOS (RESULT_CANCELED if none).
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getIntExtra(EXTRA_COUNT, 1) > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra(EXTRA_COUNT, 1);
            ClipData clip = data.getClipData();
            if (clip != null) {
                // When the system picker returns more items than the requested count, the extras
                // are silently dropped here. The library's own album stops the user from selecting
                // more than the count in the first place.
                for (int i = 0; i < clip.getItemCount() && photos.size() < max; i++) photos.add(toPhoto(clip.getItemAt(i).getUri()));
            } else if (data.getData() != null) {
                photos.add(toPhoto(data.getData()));
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // RESULT_SELECTED_ORIGINAL is always false in this stub. The EasyPhotos album reports
            // whether the user ticked its original-image option.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos)
                    .putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false));
        }
        finish();
    }

    /** Name (always with an extension), type and size come from the content resolver where it knows them. */
    private Photo toPhoto(Uri uri) {
        String name = null, type = null;
        long size = 0;
        try {
            type = getContentResolver().getType(uri);
        } catch (Exception ignored) {
        }
        try (Cursor c = getContentResolver().query(uri, null, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int n = c.getColumnIndex(OpenableColumns.DISPLAY_NAME), s = c.getColumnIndex(OpenableColumns.SIZE);
                if (n >= 0) name = c.getString(n);
                if (s >= 0 && !c.isNull(s)) size = c.getLong(s);
            }
        } catch (Exception ignored) {
        }
        if (name == null) name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "image";
        name = name.replace('/', '_');
        if (!name.contains(".")) {
            String ext = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
            name = name + "." + (ext != null ? ext : "jpg");
        }
        if (type == null) type = "image/jpeg";
        return new Photo(name, uri, "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString(), type, size);
    }
}
