/*
 * Builds ExoPlayer media sources that loop their content, reading either through a shared on-disk
 * cache or straight from the URI. initCache creates the cache, an OkHttp-backed network factory
 * wrapped by CacheDataSourceFactory, and a b built from the same cache, all held in static fields.
 * The two getters create these lazily on first use under the class lock. initCache runs its setup
 * on a background scheduler while the caller blocks until it completes.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.mingle.dateinasia.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.net.RetrofitHelper;
import com.mingle.twine.utils.rx.AppSchedulers;

import i.a.a.f.b;
import i.a.a.f.g_2;

import io.reactivex.Completable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MediaSourceFactory {

    private static DataSource.Factory cacheDataSourceFactory;
    private static b cacheManager;

    /**
     * Synchronized with initCache on the class monitor, so concurrent first calls run setup once;
     * the background setup does not take that lock, so waiting for it while holding the lock does
     * not deadlock.
     */
    public static synchronized DataSource.Factory getDataSourceFactory() {
        if (cacheDataSourceFactory == null) {
            initCache();
        }

        return cacheDataSourceFactory;
    }

    public static synchronized b getCacheManager() {
        if (cacheManager == null) {
            initCache();
        }

        return cacheManager;
    }

    public static synchronized void initCache() {
        // blockingAwait makes the caller wait for the background setup, so both fields are set
        // when this returns, and an error thrown during setup is rethrown here.
        Completable.fromAction(() -> {
            File cacheDirectory = new File(LoadingHelper.getCacheDirectory(TwineApplication.getInstance()), "exocache");

            // 50 * 1024 * 1024 = 52,428,800 bytes; beyond that the evictor drops the least
            // recently used data.
            int maxSize = 50 * 1024 * 1024; // 50MB
            SimpleCache cache = new SimpleCache(cacheDirectory, new LeastRecentlyUsedCacheEvictor(maxSize));

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);

            // The builder passes through RetrofitHelper.configure before it is built, so those
            // settings apply to media requests as well.
            RetrofitHelper.configure(httpClient);
            OkHttpDataSourceFactory dataSourceFactory =
                    new OkHttpDataSourceFactory(
                            httpClient.build(),
                            Util.getUserAgent(TwineApplication.getInstance(), "dateinasia"), null, null
                    );

            // Reads check the cache first and fetch through the OkHttp factory on a miss, writing
            // fetched data into the cache.
            cacheDataSourceFactory = new CacheDataSourceFactory(cache, dataSourceFactory);

            // The same cache and network factory, plus g_2.b, are passed into b.a, and the built
            // result becomes cacheManager.
            b.a builder = new b.a();
            builder.a(cache);
            builder.a(g_2.b);
            builder.a(dataSourceFactory);

            cacheManager = builder.a();
        })
                .subscribeOn(AppSchedulers.background())
                .blockingAwait();
    }

    /*
     *    MediaSource - represents Media which is going to be played
     * */
    public static MediaSource createCachedMediaSource(Uri uri) {
        ExtractorMediaSource.Factory extractorMediaSource = new ExtractorMediaSource.Factory(
                getDataSourceFactory());
        // LoopingMediaSource replays the media without end; getDataSourceFactory may trigger the
        // blocking cache setup on first use.
        return new LoopingMediaSource(extractorMediaSource.createMediaSource(uri));
    }

    /*
     *    MediaSource - represents Media which is going to be played
     * */
    public static MediaSource createMediaSource(Context context, Uri uri) {
        // No cache here: DefaultDataSourceFactory reads the URI directly, with a user agent built
        // from the app name resource.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getString(R.string.tw_app_name)), null
        );

        ExtractorMediaSource.Factory extractorMediaSource = new ExtractorMediaSource.Factory(
                dataSourceFactory);
        return new LoopingMediaSource(extractorMediaSource.createMediaSource(uri));
    }
}
