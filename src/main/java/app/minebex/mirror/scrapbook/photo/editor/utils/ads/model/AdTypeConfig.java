/*
 * Gson model for one ad type, holding its name, a network selector read from "show_network" and
 * the ad units it may use. Each field is left null when the key is absent from the JSON.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdTypeConfig {

    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("show_network")
    @Expose
    private Integer showNetwork;
    @SerializedName("units")
    @Expose
    private List<AdUnitConfig> units = null;

    public String getTypeName() {
        return typeName;
    }

    public Integer getShowNetwork() {
        return showNetwork;
    }

    public List<AdUnitConfig> getUnits() {
        return units;
    }

}
