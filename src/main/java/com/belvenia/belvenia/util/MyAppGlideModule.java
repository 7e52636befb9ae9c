/*
 * Configures Glide for the whole app: byte-sized caches, a default crop and pixel format, and
 * network loading through the shared OkHttp engine. The @GlideModule annotation lets Glide's
 * annotation processor find this class, so app code never calls it directly.
 */
package com.belvenia.belvenia.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.belvenia.belvenia.http.OKHttpEngine;

import java.io.InputStream;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 10 * 1024 * 1024 is 10,485,760 bytes. The disk cache sits in the app's cache directory,
        // which the system may clear. RGB_565 takes 2 bytes per pixel against ARGB_8888's 4,
        // halving bitmap memory but dropping transparency.
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024)) //10M memoryCache
                .setDiskCache(new DiskLruCacheFactory(context.getCacheDir().getAbsolutePath(), 100 * 1024 * 1024)) //100M diskCache
                .setBitmapPool(new LruBitmapPool(5 * 1024 * 1024)) //5M Bitmap Pool
                .setDefaultRequestOptions(new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace, not append, so every GlideUrl is fetched through this client instead of Glide's
        // default HTTP loader.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OKHttpEngine.getInstance()));
    }
}
