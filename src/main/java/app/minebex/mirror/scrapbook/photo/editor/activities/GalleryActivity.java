/*
 * Shows every file found under a folder on external storage in a three-column grid, and opens
 * SaveImageActivity at the tapped position. onCreate shows a small banner through AdManager and
 * wires the back button to MainActivity. It then walks the folder recursively into one path list
 * and gives that same list to the adapter and the click handler, so grid positions match list
 * indices.
 */
package app.minebex.mirror.scrapbook.photo.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.AdManager;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {
    private File galleryDir;
    private GalleryAdapter imageAdapter;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Passes the whole path list plus the tapped index, so SaveImageActivity receives the full set
     * and not just one file.
     */
    private void openSaveImage(View v, int position) {
        Intent intent = new Intent(GalleryActivity.this, SaveImageActivity.class);
       intent.putStringArrayListExtra("data",list);
        intent.putExtra("pos",position);
        startActivity(intent);
    }
    /**
     * Depth-first walk: each subfolder is descended into, and each other entry is appended
     * whatever its type. listFiles returns null when the path is missing or is not a directory,
     * which leaves the list unchanged, so a missing folder gives an empty grid.
     */
    private void collectImages(File file) {
        File[] listFile = file.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    collectImages(listFile[i]);
                } else {
                   list.add(listFile[i].getAbsolutePath());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);
        LinearLayout myAdView = findViewById(R.id.native_ad_container);
       AdManager.getInstance().showSmallBanner(this,myAdView,100);
        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts MainActivity and then finishes this screen, so the gallery is not left on
                // the back stack.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

            }
        });
        // The path is the external storage root with the directory string resource appended
        // directly, so that resource must begin with a path separator.
        galleryDir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + getResources().getString(R.string.directory));
        // The list is filled here, before the adapter and the click handler read it.
        collectImages(galleryDir);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        imageAdapter = new GalleryAdapter(this, list);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (v, position) -> {
                    openSaveImage(v, position);
                }));
    }
}
