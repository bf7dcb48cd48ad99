/*
 * Loads typefaces from the app's assets into a static map keyed by asset path, so later calls for
 * a path return the same object; get is synchronized around that shared map.
 */
package app.minebex.mirror.scrapbook.photo.editor.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from assets, each loaded once per path.
 */
public class FontCache {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface get(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                // A failed load is not stored, so each later call for that path tries again and
                // returns null again.
                return null;
            }
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
