/*
 * Saves a finished picture. The file name is fixed from the clock before the work starts, the JPEG
 * is written inside a ProgressManager background task, and the result goes to SaveImageActivity.
 * The two callbacks share the saved flag, written by onEnd and read by onBegin, which relies on
 * ProgressManager calling them in that order.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.activities.SaveImageActivity;
import app.minebex.mirror.scrapbook.photo.editor.task.TaskCallback;
import app.minebex.mirror.scrapbook.photo.editor.utils.ProgressManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The editors' save routine: writes a picture as a JPEG into the saved-photo folder behind the
 * progress dialog, then opens SaveImageActivity on it.
 */
public class PictureSaver {

    public static void save(final Activity activity, final Bitmap picture) {
        final File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + activity.getString(R.string.directory));
        final File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        final ProgressManager progress = ProgressManager.getInstance();
        progress.showProgress(activity);
        progress.runInBackground(new TaskCallback() {
            boolean saved;

            // ProgressManager calls onEnd on the worker thread, then onBegin on the main thread.
            @Override
            public void onEnd(boolean cancelled) {
                // The result of mkdirs is not checked: if the folder can't be made, opening the
                // stream throws an IOException and saved becomes false.
                folder.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 95; compress returning false also counts as a failed save.
                    saved = picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    saved = false;
                }
            }

            @Override
            public void onBegin() {
                // The dialog is hidden before either outcome, so a failure doesn't leave it
                // showing.
                progress.hideProgress();
                if (!saved) {
                    Toast.makeText(activity, "Sorry! The picture could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                Intent intent = new Intent(activity, SaveImageActivity.class);
                intent.putStringArrayListExtra("data", paths);
                intent.putExtra("pos", 0);
                activity.startActivity(intent);
            }
        }, null);
    }
}
