/*
 * Checks MediaSourceFactory's looping media sources and its cache setup. createMediaSource needs
 * no cache. initCache makes an exocache directory under the app's cache directory and a
 * CacheDataSourceFactory, which cached sources then use. The last test clears the static cache
 * fields by reflection and checks that the getters still give a cache on first use.
 */
package com.mingle.twine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.mingle.twine.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MediaSourceFactoryTest {
    /**
     * A loopback address that is never fetched, since the sources are only built here.
     */
    private static final Uri VIDEO = Uri.parse("http://127.0.0.1/video.mp4");
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void mediaSourceLoopsOverTheUri() {
        MediaSource source = MediaSourceFactory.createMediaSource(app, VIDEO);
        assertTrue(source instanceof LoopingMediaSource);
        // The looping source exposes the wrapped item, whose URI is the one passed in.
        assertEquals(VIDEO, source.getMediaItem().localConfiguration.uri);
    }

    @Test
    public void initCacheBuildsTheCacheInTheAppsCacheDirectory() throws Exception {
        TestSupport.setUp();
        MediaSourceFactory.initCache();
        assertTrue(new File(app.getCacheDir(), "exocache").isDirectory());
        assertTrue(MediaSourceFactory.getDataSourceFactory() instanceof CacheDataSourceFactory);
        assertNotNull(MediaSourceFactory.getCacheManager());
        MediaSource cached = MediaSourceFactory.createCachedMediaSource(VIDEO);
        assertTrue(cached instanceof LoopingMediaSource);
        assertEquals(VIDEO, cached.getMediaItem().localConfiguration.uri);
    }

    @Test
    public void firstUseWaitsForTheCache() throws Exception {
        TestSupport.setUp();
        // Removes any io scheduler handler, so Schedulers.io() is RxJava's own again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        for (String name : new String[]{"cacheDataSourceFactory", "cacheManager"}) {
            // The names must match MediaSourceFactory's static fields, or getDeclaredField throws
            // NoSuchFieldException.
            Field field = MediaSourceFactory.class.getDeclaredField(name);
            field.setAccessible(true);
            // Setting both fields to null brings back the state from before any cache was made.
            field.set(null, null);
        }
        // With the fields empty, the first getter call still returns a CacheDataSourceFactory, so
        // the cache is ready before it returns.
        assertTrue(MediaSourceFactory.getDataSourceFactory() instanceof CacheDataSourceFactory);
        assertNotNull(MediaSourceFactory.getCacheManager());
    }
}
