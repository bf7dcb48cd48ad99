/*
 * Tells whether one store installed the app, by comparing the package manager's installer name
 * with a fixed package name.
 */
package app.minebex.mirror.scrapbook.photo.editor.store;

import android.content.Context;

public class AppStoreUtils {

    /**
     * True when Amazon's store installed this app.
     */
    public static boolean isAmazonStore(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Calling equals on the literal turns a null installer name into false instead of an
        // exception.
        return "com.amazon.venezia".equals(installer);
    }
}
