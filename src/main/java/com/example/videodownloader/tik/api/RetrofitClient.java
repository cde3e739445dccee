/*
 * Builds a new Retrofit instance, with its own OkHttpClient, on each call; nothing is cached
 * between calls.
 */
package com.example.videodownloader.tik.api;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.takatakvideodownloader.videodownloaderfortakatak.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class RetrofitClient {

    /**
     * The base URL is the api_base_url setting. Callbacks run on the main thread.
     */
    public static Retrofit getClient(Context context, boolean followRedirects) {
        // With followRedirects false, 3xx responses, plain or HTTPS, come back to the caller
        // instead of being followed.
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(followRedirects)
                .followSslRedirects(followRedirects)
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so api_base_url must end
        // with one.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
