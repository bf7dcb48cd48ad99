package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import androidx.appcompat.app.AppCompatActivity;

public class CollageActivity extends AppCompatActivity {
}
