/*
 * Shows a confirmation dialog from a shared instance. getInstance must run before
 * showConfirmDialog, because it stores the context and activity in static fields that the dialog
 * code reads. showConfirmDialog builds an AlertDialog, shows it, and swaps in a custom layout. It
 * then fills the title, description and button texts with one asset font. Each card click calls
 * the listener and then dismisses the dialog. Last, it asks AdManager to fill the dialog's ad
 * container.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.minebex.mirror.scrapbook.photo.editor.R;
import app.minebex.mirror.scrapbook.photo.editor.utils.ads.AdManager;

public class ConfirmDialog {

   private static Activity activity;
   private static Context context;
    private static ConfirmDialog instance;

    public static ConfirmDialog getInstance(Context mcontext, Activity activity1)
    {

        if (instance == null)
            instance = new ConfirmDialog();

         // These are overwritten on every call, even when the instance already exists, so a dialog
         // always uses the most recent caller's context and activity.
         context=mcontext;
         activity=activity1;
        return instance;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }


    /**
     * The font is loaded from assets on every call. A new AlertDialog is built each time, so
     * earlier dialogs are not reused.
     */
    public void showConfirmDialog(String title, String description, String confirmText, String cancelText, ConfirmListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(ConfirmDialog.activity).create();

        Typeface typeface = Typeface.createFromAsset(ConfirmDialog.context.getAssets(),
                "fonts/arcon_rounded_regular.otf");
        dialog.setCancelable(true);

        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown and would replace an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        wlp.gravity = Gravity.CENTER;
         wlp.dimAmount=0.45f;

        window.setAttributes(wlp);
        window.setContentView(R.layout.rate_dialog);
        // The transparent window background leaves only the custom layout's own drawing visible,
        // around the dimmed backdrop set above.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title_txt = window.findViewById(R.id.dialog_title);
        title_txt.setText(title);
        title_txt.setTypeface(typeface);

        TextView description_txt = window.findViewById(R.id.description);
        description_txt.setText(description);
        description_txt.setTypeface(typeface);

        TextView btn_yes = window.findViewById(R.id.btn_yes);
        btn_yes.setText(confirmText);
        btn_yes.setTypeface(typeface);

        TextView btn_no = window.findViewById(R.id.btn_no);
        btn_no.setText(cancelText);
        btn_no.setTypeface(typeface);





        CardView card_yes = window.findViewById(R.id.card_yes);
        CardView card_no = window.findViewById(R.id.card_no);


        card_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener runs before dismissal. Any exception thrown by dismiss is
                // swallowed, so the click handler itself does not propagate it.
                listener.onConfirm();
                try {
                    dialog.dismiss();
                } catch (Exception exception) {

                }
            }
        });

        card_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This mirrors the confirm path: the cancel callback runs first, then the dialog
                // is dismissed with exceptions ignored.
                listener.onCancel();
                try {
                    dialog.dismiss();
                } catch (Exception exception) {

                }
            }
        });
        LinearLayout nativeAdView=window.findViewById(R.id.ad_view);
        // The ad is requested after both buttons are wired, so the dialog is already usable while
        // the ad loads into ad_view.
        AdManager.getInstance().showLargeNativeFlagged(activity,nativeAdView,-1,false,null);

    }
}
