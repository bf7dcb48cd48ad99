// Stand-in of the AdMob SDK video controller (com.google.android.gms.ads.VideoController) for this project's
// builds and tests; not the real SDK. Placeholder ads have no video.
package com.google.android.gms.ads;

public final class VideoController {

    public boolean hasVideoContent() {
        return false;
    }
}
