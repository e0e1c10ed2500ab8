/*
 * Sets Glide's app-wide memory cache, bitmap pool and disk cache, and its @GlideModule annotation
 * makes Glide generate the GlideApp entry point that ImageEngine uses.
 */
package com.glide.engine;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class ImageLoader extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        // The cast binds before the division; for example, a 256 MiB heap limit gives 33554432
        // bytes (32 MiB), used for both the memory cache and the bitmap pool.
        int maxMemory = (int) Runtime.getRuntime().maxMemory() / 8;
        builder.setMemoryCache(new LruResourceCache(maxMemory));//内存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", 30 * 1024 * 1024));//磁盘
        // This replaces the internal-cache factory set on the line above, so the 30 MiB disk cache
        // is placed in the external cache directory.
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "glide", 30 * 1024 * 1024));//磁盘
        builder.setBitmapPool(new LruBitmapPool(maxMemory));//缓存池
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
    }
}
