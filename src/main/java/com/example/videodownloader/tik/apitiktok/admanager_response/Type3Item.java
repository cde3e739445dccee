/*
 * Holds one entry of an ad-manager JSON response. Gson fills each private field from the JSON key
 * named in its @SerializedName annotation, and the app reads and changes it through plain getters
 * and setters. It extends BaseObservable so it can be used with data binding, but the setters only
 * assign fields and send no change notification.
 */
package com.example.videodownloader.tik.apitiktok.admanager_response;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public class Type3Item extends BaseObservable {

    @SerializedName("app_name")
    private String appName;

    @SerializedName("appstore_link")
    private String appstoreLink;

    @SerializedName("playstore_link")
    private String playstoreLink;

    /**
     * Filled from the JSON key id, not itemId, and reached through getId and setId. If the key is
     * absent, Gson leaves it at 0.
     */
    @SerializedName("id")
    private int itemId;

    @SerializedName("app_icon_image_path")
    private String appIconImagePath;

    @SerializedName("version")
    private String version;

    @SerializedName("platform")
    private String platform;

    /**
     * Kept as an int, not a boolean, so the server's number is stored as sent, and a missing key
     * leaves 0.
     */
    @SerializedName("data_deleted")
    private int dataDeleted;

    public String getAppIconImagePath() {
        return appIconImagePath;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppstoreLink() {
        return appstoreLink;
    }

    public int getDataDeleted() {
        return dataDeleted;
    }

    public int getId() {
        return itemId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlaystoreLink() {
        return playstoreLink;
    }

    public String getVersion() {
        return version;
    }

    public void setAppIconImagePath(String appIconImagePath) {
        this.appIconImagePath = appIconImagePath;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppstoreLink(String appstoreLink) {
        this.appstoreLink = appstoreLink;
    }

    public void setDataDeleted(int dataDeleted) {
        this.dataDeleted = dataDeleted;
    }

    public void setId(int itemId) {
        this.itemId = itemId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlaystoreLink(String playstoreLink) {
        this.playstoreLink = playstoreLink;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints each value under its JSON key rather than its field name and quotes the ints too, so
     * an id of 5 prints as id = '5'.
     */
    @Override
    public String toString() {
        return "Type3Item{" +
                "app_name = '" + appName + '\'' +
                ",appstore_link = '" + appstoreLink + '\'' +
                ",playstore_link = '" + playstoreLink + '\'' +
                ",id = '" + itemId + '\'' +
                ",app_icon_image_path = '" + appIconImagePath + '\'' +
                ",version = '" + version + '\'' +
                ",platform = '" + platform + '\'' +
                ",data_deleted = '" + dataDeleted + '\'' +
                "}";
    }
}
