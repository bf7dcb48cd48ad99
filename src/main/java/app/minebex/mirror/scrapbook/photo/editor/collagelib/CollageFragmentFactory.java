package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.minebex.mirror.scrapbook.photo.editor.gallery.CollageFragment;

public class CollageFragmentFactory {
    static final String TAG = "collage_fragment";

    /**
     * Opens a new picker in containerId, in place of an earlier one. arguments and savedState, both
     * may be null, are the fragment's arguments and initial saved state; skipBottomMargin leaves out
     * the space under the grid's last row. State loss is allowed: an interstitial's close can call
     * this before the home screen resumes.
     */
    public static CollageFragment createCollageFragment(FragmentActivity activity, int containerId, Bundle arguments, boolean skipBottomMargin, Fragment.SavedState savedState) {
        CollageFragment fragment = new CollageFragment();
        fragment.setArguments(arguments);
        fragment.setInitialSavedState(savedState);
        fragment.skipBottomMargin = skipBottomMargin;
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    public static CollageFragment findCollageFragment(FragmentActivity activity) {
        return (CollageFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }
}
