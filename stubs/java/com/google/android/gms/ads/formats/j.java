// Stand-in of the AdMob SDK native ad (com.google.android.gms.ads.formats.j) for this project's
// builds and tests; not the real SDK. A placeholder: its texts name the unit id and its images
// are solid colours.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.m;

import java.util.Collections;
import java.util.List;

public class j {
    private static final int IMAGE_COLOR = 0xFF9E9E9E;
    private static final int ICON_COLOR = 0xFF3F51B5;

    private final String unitId;
    private final List<com.google.android.gms.ads.formats.b.b_2> images;
    private final com.google.android.gms.ads.formats.b.b_2 icon;
    private final m videoController = new m();

    public j(String unitId) {
        this.unitId = unitId;
        this.images = Collections.singletonList(
                new com.google.android.gms.ads.formats.b.b_2(new ColorDrawable(IMAGE_COLOR)));
        this.icon = new com.google.android.gms.ads.formats.b.b_2(new ColorDrawable(ICON_COLOR));
    }

    /** Headline. */
    public String a() {
        return "Test ad " + unitId;
    }

    /** Images. */
    public List<com.google.android.gms.ads.formats.b.b_2> b() {
        return images;
    }

    /** Body. */
    public String c() {
        return "Test ad body for " + unitId;
    }

    /** Icon. */
    public com.google.android.gms.ads.formats.b.b_2 d() {
        return icon;
    }

    /** Call to action. */
    public String e() {
        return "Open";
    }

    /** Star rating. */
    public Double g() {
        return 4.0;
    }

    /** Store. */
    public String h() {
        return "Test store";
    }

    /** Video controller. */
    public m j() {
        return videoController;
    }

    /** Listener told when a native ad has loaded. */
    public interface b {
        void a(j nativeAd);
    }
}
