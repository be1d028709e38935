/*
 * Application subclass that builds one ImageLoader when the process starts and hands it out
 * through getSystemService under a fixed string key, so other components can fetch it from any
 * Context that reaches this Application. onCreate also initializes the universal image loader
 * singleton with its default configuration, so two separate image loading libraries are ready once
 * startup finishes. onTerminate drops the reference, after which lookups of the key return null.
 */
package com.wellador;

import android.app.Application;
import android.content.Context;

import com.google.android.filecache.FileResponseCache;
import com.google.android.imageloader.BitmapContentHandler;
import com.google.android.imageloader.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wellador.util.ThumbnailCache;

public class WellaDor extends Application {
    
    /**
     * Passed as the first argument of the ImageLoader constructor in createImageLoader.
     */
    private static final int IMAGE_TASK_LIMIT = 7;
    
    private ImageLoader mImageLoader;
    
    private static ImageLoader createImageLoader(Context context) {
        // Called before the loader is constructed, so the install step has run by the time any
        // image request can be made through the returned loader.
        ThumbnailCache.install(context);
        
        return new ImageLoader(
                IMAGE_TASK_LIMIT,
                null,                                                   // No URL stream handler factory
                FileResponseCache.capture(new BitmapContentHandler(), null),
                FileResponseCache.capture(FileResponseCache.sink(), null),
                ImageLoader.DEFAULT_CACHE_SIZE,
                null);                                                  // No work handler
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mImageLoader = createImageLoader(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    public void onTerminate() {
        mImageLoader = null;
        super.onTerminate();
    }
    
    @Override
    public Object getSystemService(String name) {
        // Callers must use this exact string; any other name goes to the platform lookup, and
        // before onCreate or after onTerminate this key yields null.
        if ("com.google.android.imageloader".equals(name)) {
            return mImageLoader;
        }
        return super.getSystemService(name);
    }
}
