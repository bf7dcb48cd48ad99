package app.minebex.mirror.scrapbook.photo.editor.activities;

import androidx.appcompat.app.AppCompatActivity;

public class MirrorNewActivity extends AppCompatActivity {
}
