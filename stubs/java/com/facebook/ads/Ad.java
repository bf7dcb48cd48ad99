// Stand-in of the Facebook Audience Network SDK type com.facebook.ads.Ad for this project's
// builds and tests; not the real SDK. Marks every ad object handed to listeners.
package com.facebook.ads;

public interface Ad {
}
