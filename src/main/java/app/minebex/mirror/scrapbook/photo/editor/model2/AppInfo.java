/*
 * Gson data holder for one JSON object of app details. @SerializedName maps each JSON key to a
 * field, and @Expose marks the field as included when Gson is built to require that annotation.
 * There are no setters, so values arrive only through Gson's reflection, and any key missing from
 * the JSON leaves its field null.
 */
package app.minebex.mirror.scrapbook.photo.editor.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("app_id")
    @Expose
    private String appId;
    /**
     * A boxed Integer, so a missing version reads back as null rather than 0.
     */
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("update_message")
    @Expose
    private String updateMessage;
    @SerializedName("redirect_link")
    @Expose
    private String redirectLink;
    /**
     * The JSON key is capitalized as "Description", and Gson matches key names with case.
     */
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Filled from the key "banner_image1", which differs from the field name.
     */
    @SerializedName("banner_image1")
    @Expose
    private String bannerImage;
    @SerializedName("native_image")
    @Expose
    private String nativeImage;

    public String getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppId() {
        return appId;
    }

    public Integer getVersion() {
        return version;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getDescription() {
        return description;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getNativeImage() {
        return nativeImage;
    }
}
