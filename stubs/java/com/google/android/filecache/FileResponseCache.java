/*
 * Stand-in for FileResponseCache of Google's libs-for-android, which no package
 * registry serves. It holds only the members that WellaDor calls. The responses are
 * cached by the HttpResponseCache that ThumbnailCache installs, so a captured
 * handler reads through the connection and hands its body to the wrapped handler.
 */
package com.google.android.filecache;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

public final class FileResponseCache {

    private FileResponseCache() {
    }

    /** Wraps a handler so that the content it reads goes through the response cache. */
    public static ContentHandler capture(final ContentHandler handler, final Object cookie) {
        return new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                return handler.getContent(connection);
            }
        };
    }

    /** A handler that reads the whole body and drops it, so that it lands in the cache. */
    public static ContentHandler sink() {
        return new ContentHandler() {
            @Override
            public Object getContent(URLConnection connection) throws IOException {
                InputStream in = connection.getInputStream();
                try {
                    byte[] buffer = new byte[8192];
                    while (in.read(buffer) != -1) {
                        // drop it
                    }
                } finally {
                    in.close();
                }
                return null;
            }
        };
    }
}
