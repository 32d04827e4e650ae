/*
 * Rounds the corners of images this transformation is applied to, keeping their size: the source
 * is painted through a clamped bitmap shader into a same-sized ARGB_8888 bitmap as one
 * anti-aliased rounded rectangle. The corner radius is fixed in pixels at construction, and the
 * disk cache key mixes in that radius so results for different radii are cached apart.
 */
package com.ralvanix.fish.http.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class GlideRoundTransUtils extends BitmapTransformation {
    /**
     * Each transformation keeps the radius it was built with.
     */
    public final float radius;

    //默认圆角是 4dp
    public GlideRoundTransUtils(Context context) {
        this(context, 4);
    }

    public GlideRoundTransUtils(Context context, int dp) {
        super();
        // The radius is in pixels, taken from the system display density rather than the passed
        // context: density 3.0 with the default 4 dp gives 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Reuses a pooled bitmap of the source size when the pool yields one, and allocates a new
        // one otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output keeps the source dimensions.
        return roundCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update((getClass().getName() + radius).getBytes(StandardCharsets.UTF_8));
    }
}
