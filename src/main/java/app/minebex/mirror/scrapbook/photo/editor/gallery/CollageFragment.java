package app.minebex.mirror.scrapbook.photo.editor.gallery;

import androidx.fragment.app.Fragment;

public class CollageFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public boolean skipBottomMargin;

    public void setMirrorMode(boolean mirrorMode) {
    }

    public void setScrapbookMode(boolean scrapbookMode) {
    }

    public void setSingleMode(boolean singleMode) {
    }

    public void setMode(int mode) {
    }

    public boolean isOpen() {
        return false;
    }

    public void hideEditor() {
    }
}
