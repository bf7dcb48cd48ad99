package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import androidx.fragment.app.FragmentActivity;

import app.minebex.mirror.scrapbook.photo.editor.gallery.CollageFragment;

public class CollageFragmentFactory {

    public static CollageFragment createCollageFragment(FragmentActivity activity, int containerId, Object arg, boolean flag, Object arg2) {
        return new CollageFragment();
    }

    public static CollageFragment findCollageFragment(FragmentActivity activity) {
        return null;
    }
}
