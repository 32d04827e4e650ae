/*
 * Glide bitmap transformation that draws the source bitmap at its own size into a pooled ARGB_8888
 * bitmap through a clamped shader, clipped to a rounded rectangle of the given radius. Squares are
 * then painted back over any corner switched off, so those corners stay sharp. The radius and the
 * four corner flags together form one string key. Glide uses that key for the disk-cache key, for
 * equality and for the hash code, so two instances with the same settings count as the same
 * transformation.
 */
package com.ralvanix.fish.http.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the chosen corners of a bitmap with a radius in pixels; all four by default.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.ralvanix.fish.http.glide.RoundedCornersTransform";

    private final float radius;
    /**
     * All four corners are rounded by default; the flags are part of the cache key, so changing
     * them changes which cached results match.
     */
    private boolean isLeftTop = true, isRightTop = true, isLeftBottom = true, isRightBottom = true;

    /**
     * The int radius is stored as a float, so 8 appears as "8.0" in the key.
     */
    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        isLeftTop = leftTop;
        isRightTop = rightTop;
        isLeftBottom = leftBottom;
        isRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The output keeps the source's size and ignores outWidth and outHeight, so nothing is
        // scaled here and the shader maps source pixels one to one.
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha must be on so the area cut away outside the rounded corners stays transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only matters at the edges; since the rectangle matches the bitmap, every drawn
        // pixel comes straight from the source.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // square off the corners that stay sharp
        if (!isLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: width 200 and radius 20 repaint the square from x 180 to 200 and y 0 to 20 with
        // the same shader, restoring the sharp corner.
        if (!isRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (!isLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (!isRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    private String key() {
        // Example key: ID + ".20.0.truefalsetruetrue" for radius 20 with only the top-right corner
        // kept sharp.
        return ID + "." + radius + "." + isLeftTop + isRightTop + isLeftBottom + isRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Equal keys mean equal transforms, matching hashCode and updateDiskCacheKey.
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
