/*
 * Stand-in for ImageLoader of Google's libs-for-android, which no package registry
 * serves. WellaDor only builds it and hands it out as a system service, so it holds
 * just what its constructor is given.
 */
package com.google.android.imageloader;

import android.os.Handler;

import java.net.ContentHandler;
import java.net.URLStreamHandlerFactory;

public final class ImageLoader {

    /** Default bytes of bitmaps kept in memory. */
    public static final long DEFAULT_CACHE_SIZE = 4 * 1024 * 1024;

    private final int mTaskLimit;
    private final URLStreamHandlerFactory mURLStreamHandlerFactory;
    private final ContentHandler mBitmapContentHandler;
    private final ContentHandler mPrefetchContentHandler;
    private final long mMaxCacheSize;
    private final Handler mHandler;

    public ImageLoader(int taskLimit, URLStreamHandlerFactory streamFactory,
            ContentHandler bitmapHandler, ContentHandler prefetchHandler,
            long cacheSize, Handler handler) {
        mTaskLimit = taskLimit;
        mURLStreamHandlerFactory = streamFactory;
        mBitmapContentHandler = bitmapHandler;
        mPrefetchContentHandler = prefetchHandler;
        mMaxCacheSize = cacheSize;
        mHandler = handler;
    }
}
