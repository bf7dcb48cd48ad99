// Stand-in of the AdMob SDK native ad (com.google.android.gms.ads.formats.UnifiedNativeAd) for this project's
// builds and tests; not the real SDK. A placeholder: its texts name the unit id and its images
// are solid colours.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private static final int IMAGE_COLOR = 0xFF9E9E9E;
    private static final int ICON_COLOR = 0xFF3F51B5;

    private final String unitId;
    private final List<NativeAd.Image> images;
    private final NativeAd.Image icon;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String unitId) {
        this.unitId = unitId;
        this.images = Collections.singletonList(
                new NativeAd.Image(new ColorDrawable(IMAGE_COLOR)));
        this.icon = new NativeAd.Image(new ColorDrawable(ICON_COLOR));
    }

    public String getHeadline() {
        return "Test ad " + unitId;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public String getBody() {
        return "Test ad body for " + unitId;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Double getStarRating() {
        return 4.0;
    }

    public String getStore() {
        return "Test store";
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** Listener told when a native ad has loaded. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
