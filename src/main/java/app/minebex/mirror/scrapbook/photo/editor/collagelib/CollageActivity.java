package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import androidx.appcompat.app.AppCompatActivity;

public class CollageActivity extends AppCompatActivity {
    /** One photo's file path (String), as the camera and ImagePicker hand it over. */
    public static final String EXTRA_PATH = "selected_image_path";
    /** The picker's photos' file paths (ArrayList of String), in the order chosen. */
    public static final String EXTRA_PATHS = "selected_image_paths";
    /** One of the MODE_ values (int), with EXTRA_PATHS. */
    public static final String EXTRA_MODE = "mode";
    public static final int MODE_COLLAGE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_SCRAPBOOK = 2;
}
