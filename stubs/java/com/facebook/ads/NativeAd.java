// Stand-in of the Facebook Audience Network SDK class com.facebook.ads.NativeAd for this
// project's builds and tests; not the real SDK. Binding fills the media and icon views with
// solid colours and reports clicks on the clickable views.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private static final int MEDIA_COLOR = 0xFF9E9E9E;
    private static final int ICON_COLOR = 0xFF3F51B5;

    private final List<View> boundViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Placeholder ads never expire. */
    public boolean isAdInvalidated() {
        return false;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView,
            List<View> clickableViews) {
        unregisterView();
        if (mediaView != null) {
            mediaView.setBackground(new ColorDrawable(MEDIA_COLOR));
        }
        if (iconView != null) {
            iconView.setImageDrawable(new ColorDrawable(ICON_COLOR));
        }
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeAdListener listener = getAdListener();
                    if (listener != null) {
                        listener.onAdClicked(NativeAd.this);
                    }
                }
            });
            boundViews.add(view);
        }
    }

    /** Removes the click reporting set by registerViewForInteraction. */
    public void unregisterView() {
        for (View view : boundViews) {
            view.setOnClickListener(null);
        }
        boundViews.clear();
    }
}
