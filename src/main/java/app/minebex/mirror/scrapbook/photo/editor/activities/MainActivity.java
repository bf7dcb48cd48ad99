/*
 * Serves as the home screen of a photo editor: five tile clicks and gotoGalleryAcitivty set action
 * ids 1 to 6, which go through InterstitialAdManager before startFeature opens the collage, single
 * editor, scrapbook, camera, mirror or gallery feature. On API 23 and later, each feature first
 * checks its runtime permissions. When one is missing, it requests it under its own code and
 * stops, and onRequestPermissionsResult maps that code back to the feature. Editor features
 * configure a CollageFragment, while the camera writes a timestamped JPEG whose path
 * onActivityResult forwards to CollageActivity. The shared fileUri field links launchCamera to
 * that result and survives recreation through the saved state.
 */
package app.minebex.mirror.scrapbook.photo.editor.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.minebex.mirror.scrapbook.photo.editor.AdHelper;
import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageActivity;
import app.minebex.mirror.scrapbook.photo.editor.collagelib.CollageFragmentFactory;
import app.minebex.mirror.scrapbook.photo.editor.picker.ImagePicker;
import app.minebex.mirror.scrapbook.photo.editor.gallery.CollageFragment;
import app.minebex.mirror.scrapbook.photo.editor.utils.ImageSizeHelper;
import app.minebex.mirror.scrapbook.photo.editor.utils.RateAppHelper;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.AdManager;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.InterstitialAdManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, RateAppHelper.RateListener {

    /**
     * Request code that onActivityResult routes to MirrorNewActivity; it must differ from
     * cameraRequestCode (100) and REQUEST_PICK_IMAGE (3), since those branches are tested first.
     */
    public static int REQUEST_MIRROR_IMAGE = 200;
    public static String ACTION_RATE = "rate";
    public static String ACTION_LOVE = "love";
    public static String ACTION_DELETE = "delete";
    private static Context appContext;
    /**
     * Preferences file PHOTO_COLLAGE, opened in onCreate; showRateOrExit reads open_rate_count and
     * isRated from it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Request code for the capture intent; onActivityResult tests it before any other branch.
     */
    int cameraRequestCode = 100;
    CollageFragment collageFragment;
    /**
     * Subfolder under the public Pictures directory, also used as the log tag when it can't be
     * created.
     */
    String folderName = "AutoCollage";
    /**
     * The only type for which createImageFile builds a file; any other type yields null, which
     * launchCamera reports as a failed capture.
     */
    int captureType = 1;
    /**
     * Each permission code pairs a feature with its branch in onRequestPermissionsResult: 11
     * collage, 22 single editor, 33 scrapbook, 44 camera capture, 55 mirror; the values must stay
     * distinct.
     */
    int permissionCodeCameraStorage = 44;
    int permissionCodeWriteStorage = 11;
    int permissionCodeCamera = 55;
    int permissionCodeCameraRead = 33;
    int permissionCodeReadStorage = 22;
    ImagePicker imagePicker;
    /**
     * Target of the current capture, set by launchCamera and read when the result arrives; it is
     * saved and restored with instance state, so it survives recreation while the camera app is in
     * front.
     */
    Uri fileUri;
    int REQUEST_PICK_IMAGE = 3;

    RelativeLayout mainLayout;
    LinearLayout singleEditorLayout;
    LinearLayout mirrorLayout;
    LinearLayout collageLayout;
    LinearLayout cameraLayout;
    LinearLayout scrapbookLayout;
    LinearLayout rateLayout;

    private TextView headerTitle;
    private String selectedPath = "";
    public int selectedAction = 0;
    /**
     * Large native ad container; loadNativeAd's listener hides it, so it must be bound before that
     * call.
     */
    private LinearLayout adLayout;

    // Runs the feature right away when no interstitial is shown; otherwise it runs once the ad closes
    private void dispatchAction(int action) {
        // The callback carries the action id, so onAdClosed can start the same feature later; when
        // showAd returns true, the feature starts here instead.
        if (InterstitialAdManager.getInstance().showAd(new ActionCallback(action))) {
            startFeature(action);
        }
    }

    private class ActionCallback extends InterstitialAdManager.AdCallback {
        private final int actionId;

        public ActionCallback(int id) {
            this.actionId = id;
        }

        @Override
        public void onAdClosed() {
            startFeature(actionId);
        }
    }

    /**
     * Maps action ids 1 collage, 2 single editor, 3 scrapbook, 4 camera, 5 mirror, 6 gallery; any
     * other id does nothing. Gallery is the only one with no permission check.
     */
    private void startFeature(int action) {
        switch (action) {
            case 1:
                openCollage();
                break;
            case 2:
                openSingleEditor();
                break;
            case 3:
                openScrapbook();
                break;
            case 4:
                openCamera();
                break;
            case 5:
                openMirror();
                break;
            case 6:
                startActivity(new Intent(this, GalleryActivity.class));
                break;
        }
    }

    private void loadNativeAd() {
        LinearLayout placeholder = findViewById(R.id.native_ad_container);
        // The result only decides whether adLayout is hidden; on failure it stays visible.
        AdManager.getInstance().showNativeWithListener(this, placeholder, new AdManager.AdListener() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    adLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Must run after setContentView, because every lookup needs the inflated layout. All six tiles
     * share this activity as listener, and onClick tells them apart by identity.
     */
    private void bindViews() {
        mainLayout = findViewById(R.id.mainLayout);
        singleEditorLayout = findViewById(R.id.layout_single_editor);
        cameraLayout = findViewById(R.id.layout_camera);
        collageLayout = findViewById(R.id.layout_college);
        mirrorLayout = findViewById(R.id.layout_mirror);
        scrapbookLayout = findViewById(R.id.layout_scrapbook);
        rateLayout = findViewById(R.id.layout_rate);

        singleEditorLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        collageLayout.setOnClickListener(this);
        mirrorLayout.setOnClickListener(this);
        scrapbookLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
    }

    private void openMirror() {
        // Runtime permissions exist only from API 23, so older versions open directly. After a
        // denied check, the mirror resumes under code 55 once the grant arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!ensureCameraAndStoragePermissions(permissionCodeCamera)) {
                return;
            }
        }
        openEditor(true, false, false);
    }

    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code 44 leads onRequestPermissionsResult to call launchCamera once the grant
            // arrives.
            if (!ensureCameraAndStorageForCapture()) {
                return;
            }
        }
        launchCamera(cameraRequestCode);
    }

    private void openScrapbook() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!ensureCameraAndStoragePermissions(permissionCodeCameraRead)) {
                return;
            }
        }
        openEditor(false, true, false);
    }

    private void openSingleEditor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!ensureCameraAndReadPermission()) {
                return;
            }
        }
        openEditor(false, false, true);
    }

    private void openCollage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!ensureCameraAndWritePermission()) {
                return;
            }
        }
        openEditor(false, false, false);
    }


    //check camera permission and storage permission
    //if already granted do not ask for permission again
    //else ask for required permission only
    private boolean ensureCameraAndWritePermission() {
        // Returns true only when both are already granted. Otherwise it returns false, so the
        // caller stops and the flow resumes in onRequestPermissionsResult. Write is listed before
        // camera, so with both missing, permissions[0] is write storage.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionCodeWriteStorage);
            return false;
        }
        return true;
    }

    //check camera permission and storage permission
    //if already granted do not ask for permission again
    //else ask for required permission only
    private boolean ensureCameraAndReadPermission() {
        // Read storage is listed first. If only the camera is missing, permissions[0] becomes
        // CAMERA, and that entry is what the result handler checks.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionCodeReadStorage);
            return false;
        }
        return true;
    }

    //check camera permission and storage permission
    //if already granted do not ask for permission again
    //else ask for required permission only
    //both read and write permission is needed
    private boolean ensureCameraAndStoragePermissions(int requestCode) {
        // Lists read, camera and write in that order, skipping granted ones. With all three
        // missing, the result handler checks read storage as permissions[0].
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Mirror and scrapbook each pass their own request code.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
            return false;
        }
        return true;
    }

    //check camera permission and storage permission
    //if already granted do not ask for permission again
    //else ask for required permission only
    private boolean ensureCameraAndStorageForCapture() {
        // Same three checks as ensureCameraAndStoragePermissions, fixed to code 44, whose result
        // branch also checks CAMERA before launching.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionCodeCameraStorage);
            return false;
        }
        return true;
    }

    private void goHome() {
        // Opens the launcher, then finishAffinity closes this activity and any below it in the
        // task that share its affinity.
        Intent start = new Intent(Intent.ACTION_MAIN);
        start.addCategory(Intent.CATEGORY_HOME);
        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(start);
        finishAffinity();
    }

    public void openEditor(boolean isMirror,boolean isScrapbook,boolean isSingleEditor) {

        // A new fragment is obtained on every call and given its three mode flags.
        collageFragment = CollageFragmentFactory.createCollageFragment(this, R.id.gallery_fragment_container, null, true, null);

        collageFragment.setMirrorMode(isMirror);
        collageFragment.setScrapbookMode(isScrapbook);
        collageFragment.setSingleMode(isSingleEditor);
        // Collage and mirror both reach this branch; for example, openEditor(true,false,false)
        // sets mirror mode and then DEFAULT_MODE. Scrapbook and single editor skip setMode.
        if(isScrapbook==false && isSingleEditor==false){
            collageFragment.setMode(CollageFragment.DEFAULT_MODE);
        }


    }



    public void launchCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // fileUri is overwritten before the intent starts, so the result handler reads this
        // capture's target.
        this.fileUri = createImageUri(this.captureType);
        // On null, the intent is never started, so no camera result arrives.
        if (this.fileUri == null) {
            Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            return;
        }
        // The full-size photo goes to fileUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.fileUri);
        // The result returns under requestCode; openCamera and the permission handler both pass
        // cameraRequestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Gets the file from createImageFile, which returns null when the folder can't be made or the
     * type isn't captureType; then there is no Uri either, and null is returned.
     */
    public Uri createImageUri(int type) {
        File file = createImageFile(type);
        return file == null ? null : Uri.fromFile(file);
    }

    public File createImageFile(int type) {
        // exists() short-circuits, so mkdirs runs only when the folder is absent, and null comes
        // back only when creating it fails.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), this.folderName);
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(this.folderName, "Oops! Failed create " + this.folderName + " directory");
            return null;
        }
        File mediaFile = null;
        // The name is IMG_ plus the yyyyMMdd_HHmmss stamp plus .jpg, so two captures within the
        // same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The directory is created even when the type then yields no file.
        if (type == this.captureType) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }
        return mediaFile;
    }


    /**
     * Sets action 6, so the gallery opens through the same ad step as the tiles.
     */
    public void gotoGalleryAcitivty(View view) {
        selectedAction = 6;
        dispatchAction(selectedAction);
    }

    void showRateOrExit() {
        // Missing keys read as 0 and false. With 3 or fewer counted opens, or once rated, back
        // leaves directly. For example, a count of 4 with isRated false shows the rate dialog,
        // whose buttons all call goHome.
        int rateCount = this.prefs.getInt("open_rate_count", 0);
        if (rateCount <= 3 || this.prefs.getBoolean("isRated", false)) {
            goHome();
        } else {
            RateAppHelper.getInstance(this).showRateDialog(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The camera branch matches on request code alone, so every result code for it reaches
            // one of its three branches.
            if (requestCode == this.cameraRequestCode) {
                // Any code other than RESULT_OK and RESULT_CANCELED is treated as a failed capture.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, CollageActivity.class);
                    System.out.println("CAMERA IMAGE PATH" + this.fileUri.getPath());
                    // Passes the file path of the capture target, not a content Uri.
                    intent.putExtra("selected_image_path", this.fileUri.getPath());
                    startActivity(intent);
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == RESULT_OK  && requestCode == REQUEST_PICK_IMAGE ) {
                try {
                    // Any exception while handling the picked image becomes an image-not-found
                    // toast.
                    imagePicker.handleResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();

                }

            }else if(requestCode == REQUEST_MIRROR_IMAGE){
                if (resultCode == RESULT_OK) {
                    int maxSize = ImageSizeHelper.getMaxSize(this,1,1500.0F);
                    // A fresh ImagePicker turns the same fileUri field used by the camera into a
                    // path, which goes out with MAX_SIZE and isSession false.
                    String path = new ImagePicker(this).getImagePath(this.fileUri);
                    Intent intent = new Intent(this, MirrorNewActivity.class);
                    intent.putExtra("selectedImagePath", path);
                    intent.putExtra("isSession", false);
                    intent.putExtra("MAX_SIZE", maxSize);

                    startActivity(intent);
                }else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        // An open editor fragment is closed first; only without one does back move to rating or
        // exit.
        CollageFragment fragment = CollageFragmentFactory.findCollageFragment(this);
        if (fragment != null && fragment.isOpen()) {
            fragment.hideEditor();
        } else {
            showRateOrExit();
        }
    }


    @Override
    public void onClick(View v) {

        // Each tile sets selectedAction before dispatching; identity comparison means only the
        // clicked tile fires.
        if (collageLayout == v) {
            selectedAction = 1;
            dispatchAction(selectedAction);
        }

        if (singleEditorLayout == v) {
            selectedAction = 2;
            dispatchAction(selectedAction);
        }
        if (scrapbookLayout == v) {
            selectedAction = 3;
            dispatchAction(selectedAction);
        }
        if (cameraLayout == v) {
            selectedAction = 4;
            dispatchAction(selectedAction);
        }
        if (mirrorLayout == v) {
            selectedAction = 5;
            dispatchAction(selectedAction);
        }

        if (rateLayout == v) {
            try {
                // The market: scheme needs a store app; without one, ActivityNotFoundException
                // falls back to the web page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("PHOTO_COLLAGE", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        appContext = getApplicationContext();
        // headerTitle is looked up and styled only inside this branch.
        Typeface mTf = Typeface.createFromAsset(getAssets(), "fonts/werkhaus_w00_bold.ttf");
        if (mTf != null) {
            headerTitle = findViewById(R.id.tv_header_title);
            this.headerTitle.setTypeface(mTf);
        }


        bindViews();

        // Interstitials are preloaded once per creation, before any tile click can call showAd.
        InterstitialAdManager.getInstance().preloadAds();
        adLayout = findViewById(R.id.ad_layout_3);
        loadNativeAd();
        // Four native slots are filled through AdHelper; the large one is also the view
        // loadNativeAd may hide.
        AdHelper.getInstance().showNativeAd(this, 0, 300, adLayout);
        AdHelper.getInstance().showNativeAd(this, 1, 80, findViewById(R.id.ad_layout_small_1));
        AdHelper.getInstance().showNativeAd(this, 2, 80, findViewById(R.id.ad_layout_small_3));
        AdHelper.getInstance().showNativeAd(this, 0, 80, findViewById(R.id.ad_layout_small_2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three rate dialog buttons lead to goHome.
     */
    @Override
    public void onNegativeClicked(View view) {
        goHome();
    }

    public void onNeutralClicked(View view) {
        goHome();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onPositiveClicked(View view) {
        goHome();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays: nothing was granted.
        if (permissions.length == 0) {
            return;
        }
        // Each branch reopens the feature whose code matches, but only when permissions[0] is now
        // granted. For example, collage asking for write and camera opens once write is granted.
        if (requestCode == this.permissionCodeWriteStorage  ) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                openEditor(false,false,false);
            }
        }else if (requestCode == this.permissionCodeReadStorage  ) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                openEditor(false,false,true);
            }
        } else if (requestCode == this.permissionCodeCameraRead  ) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                openEditor(false,true,false);
            }
        } else if (requestCode == this.permissionCodeCameraStorage ) {
            // The capture also needs the camera itself, whatever was asked first.
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Uses the same request code, so the result still takes the camera branch.
                launchCamera(this.cameraRequestCode);
            }
        }else if (requestCode == this.permissionCodeCamera) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                openEditor(true,false,false);
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the capture target under the key onSaveInstanceState writes, so a camera result
        // after recreation still finds its path.
        this.fileUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onResume() {
        super.onResume();
    }





    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // fileUri may be null before any capture; the key must match the one
        // onRestoreInstanceState reads.
        outState.putParcelable("file_uri", this.fileUri);
        super.onSaveInstanceState(outState);
    }


}
