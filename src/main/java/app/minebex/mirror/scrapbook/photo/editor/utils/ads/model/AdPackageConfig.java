/*
 * Gson model for one app package entry in an ad configuration, holding the package name and its
 * list of ad type settings. types stays null unless the JSON supplies it.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdPackageConfig {

    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("types")
    @Expose
    private List<AdTypeConfig> types = null;

    public String getPackageName() {
        return packageName;
    }

  public List<AdTypeConfig> getTypes() {
        return types;
    }

}
