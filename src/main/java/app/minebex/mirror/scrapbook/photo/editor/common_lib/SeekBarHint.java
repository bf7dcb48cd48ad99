/*
 * A seek bar that remembers the last drawable passed to setThumb, so callers can read it back
 * through getSeekBarThumb.
 */
package app.minebex.mirror.scrapbook.photo.editor.common_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarHint extends AppCompatSeekBar {

    /**
     * The field has no initializer, so a thumb stored during the superclass constructor is kept.
     */
    Drawable thumb;

    public SeekBarHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getSeekBarThumb() {
        return thumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }
}
