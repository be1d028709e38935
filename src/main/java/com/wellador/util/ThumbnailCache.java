/*
 * Installs a process-wide HTTP response cache in a thumbnails folder under the app cache
 * directory.
 */
package com.wellador.util;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Installs the app's HTTP response cache, in which downloaded images are kept.
 */
public class ThumbnailCache {

    private static final String TAG = "ThumbnailCache";
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    public static void install(Context context) {
        // An installed cache is kept, so repeat calls do nothing.
        if (HttpResponseCache.getInstalled() != null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "thumbnails");
        try {
            HttpResponseCache.install(dir, MAX_SIZE);
        } catch (IOException e) {
            // On failure, requests proceed with no response cache.
            Log.w(TAG, "Response cache not installed", e);
        }
    }
}
