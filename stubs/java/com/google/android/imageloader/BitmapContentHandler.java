/*
 * Stand-in for BitmapContentHandler of Google's libs-for-android, which no package
 * registry serves: decodes the body of a connection into a Bitmap.
 */
package com.google.android.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.URLConnection;

public class BitmapContentHandler extends ContentHandler {

    @Override
    public Bitmap getContent(URLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Image could not be decoded: " + connection.getURL());
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
