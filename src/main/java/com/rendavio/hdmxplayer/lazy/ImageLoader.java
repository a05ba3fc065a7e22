package com.rendavio.hdmxplayer.lazy;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shows MediaStore video thumbnails: each is loaded off the main thread, kept in a memory cache of
 * the given number of images, and set on the main thread unless the view was given another id.
 */
public class ImageLoader {
    private final ContentResolver resolver;
    private final LruCache<String, Bitmap> cache;
    private final int kind;
    /**
     * A single thread, so thumbnails load one at a time, in the order they were requested.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context, int cacheSize, boolean micro) {
        resolver = context.getContentResolver();
        // The default sizeOf counts each entry as 1, so cacheSize is a number of images.
        cache = new LruCache<String, Bitmap>(cacheSize);
        kind = micro ? MediaStore.Video.Thumbnails.MICRO_KIND : MediaStore.Video.Thumbnails.MINI_KIND;
    }

    public void DisplayImage(final String id, final ImageView imageView) {
        // The tag holds the id this view last asked for, so a result for an older id is not shown
        // on it.
        imageView.setTag(id);
        Bitmap cached = cache.get(id);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, Long.parseLong(id), kind, null);
            // A null thumbnail is not cached, so the next request for that id tries again.
            if (bitmap != null) {
                handler.post(() -> {
                    // Cached even when the view has moved on, so a later request for this id is
                    // served at once.
                    cache.put(id, bitmap);
                    if (id.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
