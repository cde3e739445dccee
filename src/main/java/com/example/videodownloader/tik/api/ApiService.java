package com.example.videodownloader.tik.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The page of the video a shared link points at.
     */
    @GET("video")
    Call<ResponseBody> getVideo(@Query("url") String link);
}
