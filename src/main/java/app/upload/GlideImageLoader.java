/*
 * Adapts Glide to the EasyPhotos image engine so the photo picker loads pictures, GIFs and bitmaps
 * through Glide, with one shared instance handed out by getInstance.
 */
package app.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GlideImageLoader implements com.huantansheng.easyphotos.engine.ImageEngine {
    public static GlideImageLoader instance;

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each making one.
     */
    public static GlideImageLoader getInstance(){
        if(instance == null){
            synchronized (GlideImageLoader.class){
                if(instance == null){
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }


    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri resUri, @NonNull ImageView imageView) {
        // Loads with a cross-fade, and Glide ties the request to the lifecycle of the given
        // context.
        Glide.with(context).load(resUri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri resUri, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(resUri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri resUri, @NonNull ImageView imageView) {
        // asBitmap decodes the GIF as a still image, so a single frame is shown without animation.
        Glide.with(context).asBitmap().load(resUri).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri resUri, int maxWidth, int maxHeight) throws Exception {
        // submit().get() blocks the calling thread until the bitmap is decoded for maxWidth by
        // maxHeight, so call it off the main thread; load errors come out as the thrown exception.
        return Glide.with(context)
                .asBitmap()
                .load(resUri)
                .submit(maxWidth, maxHeight)
                .get();
    }
}
