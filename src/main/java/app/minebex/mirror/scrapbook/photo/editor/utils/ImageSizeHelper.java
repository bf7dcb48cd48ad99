package app.minebex.mirror.scrapbook.photo.editor.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ImageSizeHelper {

    /**
     * The longest side to decode each of photoCount photos to: a quarter of the memory the app may
     * use is shared between them at 4 bytes a pixel, and no photo exceeds the screen's longer side
     * or maxSide.
     */
    public static int getMaxSize(Context context, int photoCount, float maxSide) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        long budget = Runtime.getRuntime().maxMemory() / 4 / Math.max(1, photoCount);
        float size = (float) Math.sqrt(budget / 4.0);
        size = Math.min(size, Math.max(metrics.widthPixels, metrics.heightPixels));
        return (int) Math.min(size, maxSide);
    }

    /**
     * Gives a dialog's button a third of the screen width.
     */
    public static void resize(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = context.getResources().getDisplayMetrics().widthPixels / 3;
        view.setLayoutParams(params);
    }
}
