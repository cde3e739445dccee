package com.example.videodownloader.tik.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
Java POJO for an audio object
{
'type': type (str),
'id': ID (str),
'name': name (str),
'img': image URL (str),
'url': URL (str)
}
*/
public class Audio {

    @Expose
    @SerializedName("type")
    private String audioType;

    @Expose
    @SerializedName("id")
    private String audioId;

    @Expose
    @SerializedName("name")
    private String audioName;

    @Expose
    @SerializedName("img")
    private String audioImage;

    @Expose
    @SerializedName("url")
    private String audioUrl;

}
