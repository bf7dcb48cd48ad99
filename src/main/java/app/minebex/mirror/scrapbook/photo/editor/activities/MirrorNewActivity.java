package app.minebex.mirror.scrapbook.photo.editor.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.bitmap.BitmapLoader;
import app.minebex.mirror.scrapbook.photo.editor.collagelib.PictureSaver;

/**
 * Shows the photo at selectedImagePath, at most MAX_SIZE on its long side, with its left half
 * reflected onto the right; the save button saves it as the editor does.
 */
public class MirrorNewActivity extends AppCompatActivity {
    Bitmap mirrored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int maxSize = getIntent().getIntExtra("MAX_SIZE", 1500);
        Bitmap bitmap = new BitmapLoader().loadBitmap(this, new int[]{maxSize, maxSize}, getIntent().getStringExtra("selectedImagePath"));
        if (bitmap == null) {
            Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mirrored = mirror(bitmap);
        setContentView(R.layout.activity_mirror);
        ((ImageView) findViewById(R.id.imageViewMirror)).setImageBitmap(mirrored);
        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSaver.save(MirrorNewActivity.this, mirrored);
            }
        });
    }

    /**
     * A copy whose right half is the left half seen in a mirror.
     */
    static Bitmap mirror(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width / 2; x++) {
                pixels[y * width + width - 1 - x] = pixels[y * width + x];
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
