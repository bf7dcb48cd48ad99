/*
 * Gson model for a single ad unit, holding its ID from "u_id" and its network from "network_id".
 * Both are null when the JSON omits them.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUnitConfig {

    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("network_id")
    @Expose
    private Integer networkId;

    public String getUId() {
        return uId;
    }

    public Integer getNetworkId() {
        return networkId;
    }

}
