/*
 * Checks that starting the application registers an image loader as a named system service,
 * initialises the universal image loader singleton and installs an HTTP response cache.
 */
package com.wellador;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.http.HttpResponseCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WellaDorTest {

    @Test
    public void startInstallsCachesAndImageLoaders() {
        // Robolectric has already created this application and run its onCreate before the test
        // body starts.
        WellaDor app = (WellaDor) RuntimeEnvironment.getApplication();

        // The name is not a platform service, so only the application's own getSystemService can
        // answer it.
        assertTrue(app.getSystemService("com.google.android.imageloader")
                instanceof com.google.android.imageloader.ImageLoader);
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
        assertNotNull(HttpResponseCache.getInstalled());
    }
}
