/*
 * Builds the editor from its intent: each photo path is decoded to fit a size that ImageSizeHelper
 * gives for the photo count, and the bitmaps and mode go to CollageView. Around the view it wires
 * a list of layout icons, a filter strip, a panel of adjustment sliders, a text dialog and the
 * save button. The filter and slider controls act on the piece CollageView reports as selected.
 * They write to its per-photo filters and settings arrays by the piece's photo index, then call
 * applyEdits, so pieces that repeat one photo change together. A tap that selects a piece calls
 * back showAdjustments to refresh the sliders.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.bitmap.BitmapLoader;
import app.minebex.mirror.scrapbook.photo.editor.common_lib.AdjustmentSettings;
import app.minebex.mirror.scrapbook.photo.editor.common_lib.SeekBarHint;
import app.minebex.mirror.scrapbook.photo.editor.filter.FilterAdapter;
import app.minebex.mirror.scrapbook.photo.editor.layout.ShapeGroup;
import app.minebex.mirror.scrapbook.photo.editor.text.FontAdapter;
import app.minebex.mirror.scrapbook.photo.editor.text.TextItem;
import app.minebex.mirror.scrapbook.photo.editor.utils.ImageSizeHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The editor: the photos of EXTRA_PATHS (or the one photo of EXTRA_PATH, as a collage) in the
 * mode of EXTRA_MODE; the layouts to choose from, the filters, adjustments and texts, and the
 * save button.
 */
public class CollageActivity extends AppCompatActivity implements IconAdapter.IconSelectListener, SeekBar.OnSeekBarChangeListener {
    /** One photo's file path (String), as the camera and ImagePicker hand it over. */
    public static final String EXTRA_PATH = "selected_image_path";
    /** The picker's photos' file paths (ArrayList of String), in the order chosen. */
    public static final String EXTRA_PATHS = "selected_image_paths";
    /** One of the MODE_ values (int), with EXTRA_PATHS. */
    public static final String EXTRA_MODE = "mode";
    /**
     * The MODE_ values pick which layouts CollageView.layouts offers. Single gets MaskLayout's,
     * collage gets CollageTemplates' plus the enabled GridLayout groups, and scrapbook gets none,
     * so its photos lie free.
     */
    public static final int MODE_COLLAGE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_SCRAPBOOK = 2;

    /**
     * The slider order: each slider's tag is its index here, and both onProgressChanged's switch
     * and showAdjustments' value array follow this order, so the three must change together.
     */
    static final String[] ADJUSTMENTS = {"Saturation", "Temperature", "Tint", "Highlights", "Opacity"};

    CollageView collageView;
    SeekBarHint[] sliders = new SeekBarHint[ADJUSTMENTS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        String cameraPath = getIntent().getStringExtra(EXTRA_PATH);
        // A path from EXTRA_PATH wins over any EXTRA_PATHS list and becomes a one-photo list.
        if (cameraPath != null) {
            paths = new ArrayList<>();
            paths.add(cameraPath);
        }
        int mode = getIntent().getIntExtra(EXTRA_MODE, MODE_COLLAGE);
        int maxSize = ImageSizeHelper.getMaxSize(this, paths.size(), 1500f);
        Bitmap[] photos = new Bitmap[paths.size()];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new BitmapLoader().loadBitmap(this, new int[]{maxSize, maxSize}, paths.get(i));
            // One photo that fails to decode ends the activity before setContentView, so
            // CollageView never receives a null bitmap.
            if (photos[i] == null) {
                Toast.makeText(this, R.string.error_img_not_found, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_collage);
        collageView = findViewById(R.id.collage_view);
        // setPhotos must come before any layout is set, because it creates the per-photo settings,
        // filters and paints that the pieces and the controls below index by photo.
        collageView.setPhotos(photos, mode);

        // MaskLayout's layouts show their masks (corner_0, with none, a plain pattern), the
        // others a placeholder colour each.
        ArrayList<ShapeGroup> layouts = CollageView.layouts(mode, 1, 1);
        // Only the count and mask ids of these layouts are read, so a 1 by 1 size is enough. Icon
        // i stands for the layout that setLayout(i) takes from the view's own list, which is built
        // by the same call in the same mode. In scrapbook mode the list is empty and no icons
        // show.
        int[] icons = new int[layouts.size()];
        for (int i = 0; i < icons.length; i++) {
            if (mode == MODE_SINGLE) {
                icons[i] = layouts.get(i).gridSpans.isEmpty() ? R.drawable.no_pattern : layouts.get(i).gridSpans.get(0).maskId;
            } else {
                // getIdentifier returns 0 when no colour of that name exists.
                icons[i] = getResources().getIdentifier("layout_icon_" + i, "color", getPackageName());
            }
        }
        RecyclerView layoutList = findViewById(R.id.collage_layouts);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.setAdapter(new IconAdapter(icons, this, getResources().getColor(R.color.white),
                getResources().getColor(R.color.accent), false, true));

        // getPicture draws the pieces and texts onto a new bitmap without the selection frame, and
        // that bitmap is what gets saved.
        findViewById(R.id.collage_save).setOnClickListener(v -> PictureSaver.save(this, collageView.getPicture()));

        RecyclerView filterList = findViewById(R.id.collage_filters);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Placeholder thumbnails: none, grey, sepia, invert.
        FilterAdapter filterAdapter = new FilterAdapter(new int[]{R.color.white, R.color.gray, R.color.filter_sepia, R.color.black},
                this::applyFilter, getResources().getColor(R.color.thumb_background), getResources().getColor(R.color.accent), 100);
        // Position i of the strip is the row of CollageView.FILTERS that applyFilter stores, so
        // the thumbnails must keep that order.
        filterAdapter.setSelectionListener(this::applyFilter);
        filterList.setAdapter(filterAdapter);
        findViewById(R.id.collage_filter).setOnClickListener(v -> toggle(filterList));

        LinearLayout adjustPanel = findViewById(R.id.collage_adjust_panel);
        for (int i = 0; i < sliders.length; i++) {
            TextView label = new TextView(this);
            label.setText(ADJUSTMENTS[i]);
            adjustPanel.addView(label);
            sliders[i] = new SeekBarHint(this, null);
            // Progress runs from 0 to 100 and is passed to AdjustmentSettings' setters as it
            // stands. CollageView.applyEdits divides it by 100, so saturation 50 gives a
            // saturation factor of 1 + 0.5 = 1.5.
            sliders[i].setMax(100);
            sliders[i].setTag(i);
            sliders[i].setOnSeekBarChangeListener(this);
            adjustPanel.addView(sliders[i]);
        }
        findViewById(R.id.collage_adjust).setOnClickListener(v -> toggle(adjustPanel));
        // CollageView runs this after a tap selects a piece, so the sliders follow the selected
        // photo's values.
        collageView.selectionListener = this::showAdjustments;

        findViewById(R.id.collage_text).setOnClickListener(v -> askText());
    }

    void toggle(View panel) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void applyFilter(int position) {
        CollageView.Piece piece = collageView.getSelected();
        if (piece != null) {
            // The filter belongs to the photo, not the piece: every piece showing that photo
            // shares its paint and takes the new filter. With nothing selected, the pick is
            // ignored.
            collageView.filters[piece.photo] = position;
            collageView.applyEdits(piece.photo);
        }
    }

    /**
     * Sets the sliders from the selected photo's adjustments.
     */
    void showAdjustments() {
        // Reached through CollageView's selection callback just after a piece is selected, so
        // getSelected() is not null here.
        AdjustmentSettings adjustments = collageView.settings[collageView.getSelected().photo];
        int[] values = {adjustments.getSaturation(), adjustments.getTemperature(), adjustments.getTint(),
                adjustments.getHighlights(), adjustments.getOpacity()};
        for (int i = 0; i < sliders.length; i++) {
            sliders[i].setProgress(values[i]);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CollageView.Piece piece = collageView.getSelected();
        // setProgress from code, as in showAdjustments, arrives with fromUser false and returns
        // here, so showing a photo's values never writes them back.
        if (!fromUser || piece == null) {
            return;
        }
        AdjustmentSettings adjustments = collageView.settings[piece.photo];
        switch ((int) seekBar.getTag()) {
            case 0:
                adjustments.setSaturation(progress);
                break;
            case 1:
                adjustments.setTemperature(progress);
                break;
            case 2:
                adjustments.setTint(progress);
                break;
            case 3:
                adjustments.setHighlights(progress);
                break;
            // The default case takes tag 4, Opacity, the last of ADJUSTMENTS.
            default:
                adjustments.setOpacity(progress);
        }
        collageView.applyEdits(piece.photo);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Asks for a text and, through the choice of a font, puts it in the middle of the picture;
     * an empty text adds nothing.
     */
    void askText() {
        String[] fonts;
        try {
            fonts = getAssets().list("fonts");
        } catch (IOException e) {
            // If listing the fonts asset folder fails, no dialog opens.
            return;
        }
        for (int i = 0; i < fonts.length; i++) {
            // Asset names come back without their folder, so each gets the fonts/ prefix before it
            // is shown and given to setFontPath.
            fonts[i] = "fonts/" + fonts[i];
        }
        EditText field = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Text")
                .setView(field)
                .setAdapter(new FontAdapter(this, R.layout.row_grid, fonts), (dialog, which) -> {
                    String text = field.getText().toString();
                    if (text.isEmpty()) {
                        return;
                    }
                    TextItem item = new TextItem();
                    item.text = text;
                    item.setFontPath(fonts[which], this);
                    // Centred across: setFontPath runs first, then x is half the width left beside
                    // the measured text. In a 1000 pixel wide view, a 200 pixel text starts at
                    // 400. y is half the view's height.
                    item.positionX = (collageView.getWidth() - item.paint.measureText(text)) / 2;
                    item.positionY = collageView.getHeight() / 2f;
                    // Texts join CollageView.items, which are drawn over the photos and dragged by
                    // one finger; invalidate redraws with the new text.
                    collageView.items.add(item);
                    collageView.invalidate();
                })
                .show();
    }

    @Override
    public void onIconSelected(int position) {
        // Rebuilds every piece for the chosen layout and replaces the selection state, so the
        // former selection is dropped.
        collageView.setLayout(position);
    }
}
