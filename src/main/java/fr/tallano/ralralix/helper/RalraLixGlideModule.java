/*
 * Configures Glide with a bitmap pool and a memory cache sized for the device by
 * MemorySizeCalculator, and sends GlideUrl image loads through OkHttp rather than Glide's default
 * HTTP stack.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class RalraLixGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        MemorySizeCalculator calculator = new MemorySizeCalculator(context);

        // Configure memory management : pool and cache
        int BitmapPoolSize = calculator.getBitmapPoolSize();
        int MemoryCacheSize = calculator.getMemoryCacheSize();

        // Config pool size
        builder.setBitmapPool(new LruBitmapPool(BitmapPoolSize));

        // MemoryCache size
        builder.setMemoryCache(new LruResourceCache(MemoryCacheSize));

    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        // Switch to OkHttp for networking
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The client uses OkHttp's default settings, so image requests get no custom timeouts,
        // interceptors or HTTP cache; each GlideUrl is fetched as an InputStream through this
        // loader.
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }
}
