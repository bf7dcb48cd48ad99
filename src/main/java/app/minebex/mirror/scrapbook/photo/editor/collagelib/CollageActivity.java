package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.bitmap.BitmapLoader;
import app.minebex.mirror.scrapbook.photo.editor.layout.ShapeGroup;
import app.minebex.mirror.scrapbook.photo.editor.utils.ImageSizeHelper;

import java.util.ArrayList;

/**
 * The editor: the photos of EXTRA_PATHS (or the camera's one photo, "selected_image_path", as a
 * collage) in the mode of EXTRA_MODE; the layouts to choose from, and the save button.
 */
public class CollageActivity extends AppCompatActivity implements IconAdapter.IconSelectListener {
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_MODE = "mode";
    public static final int MODE_COLLAGE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_SCRAPBOOK = 2;

    CollageView collageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        String cameraPath = getIntent().getStringExtra("selected_image_path");
        if (cameraPath != null) {
            paths = new ArrayList<>();
            paths.add(cameraPath);
        }
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_COLLAGE);
        int maxSize = ImageSizeHelper.getMaxSize(this, paths.size(), 1500f);
        Bitmap[] photos = new Bitmap[paths.size()];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new BitmapLoader().loadBitmap(this, new int[]{maxSize, maxSize}, paths.get(i));
            if (photos[i] == null) {
                Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_collage);
        collageView = findViewById(R.id.collage_view);
        collageView.setPhotos(photos, mode);

        // MaskLayout's layouts show their masks (corner_0, with none, a plain pattern), the
        // others a placeholder colour each.
        ArrayList<ShapeGroup> layouts = CollageView.layouts(mode, 1, 1);
        int[] icons = new int[layouts.size()];
        for (int i = 0; i < icons.length; i++) {
            if (mode == MODE_SINGLE) {
                icons[i] = layouts.get(i).gridSpans.isEmpty() ? R.drawable.no_pattern : layouts.get(i).gridSpans.get(0).rows;
            } else {
                icons[i] = getResources().getIdentifier("layout_icon_" + i, "color", getPackageName());
            }
        }
        RecyclerView layoutList = findViewById(R.id.collage_layouts);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.setAdapter(new IconAdapter(icons, this, getResources().getColor(R.color.white),
                getResources().getColor(R.color.accent), false, true));

        findViewById(R.id.collage_save).setOnClickListener(v -> PictureSaver.save(this, collageView.getPicture()));
    }

    @Override
    public void onIconSelected(int position) {
        collageView.setLayout(position);
    }
}
