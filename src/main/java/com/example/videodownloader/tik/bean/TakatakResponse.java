package com.example.videodownloader.tik.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
Java POJO for Takatak API Response
{
'type': type (str),
'videourl': video URL (str),
'code': status code (int)
}
*/

public class TakatakResponse {

    @Expose
    @SerializedName("type")
    private String responseType;

    @Expose
    @SerializedName("videourl")
    private String videoUrl;

    /**
     * Holds a primitive int, so a response without code leaves statusCode at 0.
     */
    @Expose
    @SerializedName("code")
    private int statusCode;

}
