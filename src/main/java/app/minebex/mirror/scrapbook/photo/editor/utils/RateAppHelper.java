/*
 * Runs a multi-step rating flow. showRateDialog shows a star rating. On submit, five stars opens a
 * prompt to rate on the store, any rating from a half star to four and a half opens a feedback
 * form, and zero stars only shows a toast. Both follow-up dialogs store isRated=true in the
 * PHOTO_COLLAGE preferences through an editor created in showRateDialog, so they work only after
 * that call. getInstance replaces the static context on each call. The RateListener set by
 * showRateDialog receives positive and negative clicks from the follow-up dialogs and from the
 * first dialog's decline button.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.minebex.mirror.scrapbook.photo.editor.R;

public class RateAppHelper {

    private static RateAppHelper instance;
    private static Context context;
    /**
     * This is null until showRateDialog runs; both follow-up dialogs write through it.
     */
    private SharedPreferences.Editor editor;
    private RateListener listener;




    public static RateAppHelper getInstance(Context mContext) {

        // The context is assigned before the instance check, so every call replaces it, even when
        // the instance already exists. All dialogs and the store intent use the latest context.
        context = mContext;
        if(instance==null)
            instance=new RateAppHelper();
        return instance;

    }

    /**
     * This form opens after a rating below five stars. It closes on submit only when at least one
     * reason is ticked, or when the user cancels.
     */
    private void showFeedbackDialog() {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.layout_user_feedback);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        // The dialog is not cancelable, so back presses and outside touches do not close it; only
        // its two buttons do.
        dialog.setCancelable(false);

        final Button btncancel = dialog.findViewById(R.id.btncancel);
        final Button btnsubmit = dialog.findViewById(R.id.btnsubmit);
        final TextView txtheading=dialog.findViewById(R.id.txt_feedback);
        final CheckBox reason1=dialog.findViewById(R.id.chk_reason1);

        final CheckBox reason2= dialog.findViewById(R.id.chk_reason2);
        final CheckBox reason3= dialog.findViewById(R.id.chk_reason3);
        final CheckBox reason4= dialog.findViewById(R.id.chk_reason4);


        ImageSizeHelper.resize(context, btncancel);
        ImageSizeHelper.resize(context, btnsubmit);

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNegativeClicked(view);
                }

            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {

                                             // Any one box is enough. For example, only reason3
                                             // ticked gives true.
                                             boolean isValid=reason1.isChecked()||reason2.isChecked()||reason3.isChecked()||reason4.isChecked();


                                             if(isValid)
                                             {
                                                 dialog.dismiss();
                                                 // The isRated key is written to the PHOTO_COLLAGE
                                                 // preferences opened in showRateDialog. apply queues
                                                 // the write and commit then writes synchronously.
                                                 editor.putBoolean("isRated",true);
                                                 editor.apply();
                                                 editor.commit();

                                                 if(listener!=null)
                                                 {
                                                     // This is the only path in the flow that calls
                                                     // onPositiveClicked.
                                                     listener.onPositiveClicked(v);
                                                 }
                                             }
                                             else
                                             {
                                                 // On an invalid submit the dialog stays open and
                                                 // nothing is saved or reported.
                                                 Toast.makeText(v.getContext(),"Please Select one option to give your feedback",Toast.LENGTH_SHORT).show();
                                             }

                                         }
                                     }

        );


        dialog.show();
    }

    /**
     * This prompt opens after a five-star rating, through the same non-cancelable dialog style as
     * the feedback form.
     */
    private void showRateOnGoogleDialog() {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.layout_rate_on_google_dialog);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        dialog.setCancelable(false);

        final Button btnrateongoogle = dialog.findViewById(R.id.btnrateongoogle);
        final Button btncancel = dialog.findViewById(R.id.btncancel);
        final TextView txtdesc1=dialog.findViewById(R.id.txtdesc1);
        final TextView txtdesc2= dialog.findViewById(R.id.txtdesc2);
        ImageSizeHelper.resize(context, btncancel);
        ImageSizeHelper.resize(context, btnrateongoogle);

        btnrateongoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The store is opened before the flag is saved and the dialog closed. This path
                // calls no listener method.
                openPlayStore();
                editor.putBoolean("isRated",true);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if (listener != null) {
                  // Cancelling the store prompt is reported as negative even though the user gave
                  // five stars.
                  listener.onNegativeClicked(view);
                }



            }
        });

        dialog.show();

    }


    /**
     * The URL is a plain concatenation of the playstore_link string resource and this app's
     * package name, so the resource text must end where the package name belongs.
     */
    private void openPlayStore() {
        String appUrl = context.getResources().getString(R.string.playstore_link);
        final String appPackageName = context.getPackageName();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl + appPackageName)));
    }

        /**
         * This is the entry point of the flow. It replaces the stored listener and opens a fresh
         * editor on each call, then builds and shows the star dialog.
         */
        public void showRateDialog(final RateListener listener) {

            this.listener=listener;

            // The editor is created here and reused by the follow-up dialogs, which is why they
            // can only appear after this method.
            editor = RateAppHelper.context.getSharedPreferences("PHOTO_COLLAGE", Context.MODE_PRIVATE).edit();

            final Dialog dialog = new Dialog(RateAppHelper.context, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.layout_rateapp_dialog);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialog.setCancelable(false);
            final TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            final TextView txtDescription = dialog.findViewById(R.id.txtDescription);
            final TextView txtDescription2 = dialog.findViewById(R.id.txtDescription2);
            final TextView ratetext = dialog.findViewById(R.id.ratetext);
            final Button btnRateus = dialog.findViewById(R.id.btn5StareRate);
            final Button btnnothanks = dialog.findViewById(R.id.btnNoThanks);
            final Button btnhome=dialog.findViewById(R.id.btnhome);
            final RatingBar ratingbar = dialog.findViewById(R.id.ratingbar);
            // The bar starts at zero of five stars, so the prompt text is visible until a rating
            // is picked.
            ratingbar.setNumStars(5);
            ratingbar.setRating(0.0f);

            if (ratingbar.getRating() == 0) {
                txtDescription.setVisibility(View.VISIBLE);
            }
            ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Each label covers a half-star pair: 0.5 or 1 gives Hated it, up to 4.5 or 5
                    // giving Loved it. Exact equality works because these values are exactly
                    // representable as float and double. Any other value, such as 0, brings back
                    // the prompt and hides the label.
                    if (rating == 0.5d || rating == 1.0f) {

                        txtDescription.setVisibility(View.GONE);
                        ratetext.setVisibility(View.VISIBLE);
                        ratetext.setText("Hated it");
                        ratetext.setTextColor(context.getResources().getColor(R.color.gray));
                    } else if (rating == 1.5d || rating == 2.0f) {
                        txtDescription.setVisibility(View.GONE);
                        ratetext.setVisibility(View.VISIBLE);
                        ratetext.setText("Disliked it");
                        ratetext.setTextColor(context.getResources().getColor(R.color.gray));
                    } else if (rating == 2.5d || rating == 3.0f) {

                        txtDescription.setVisibility(View.GONE);
                        ratetext.setVisibility(View.VISIBLE);
                        ratetext.setText("It's ok");
                        ratetext.setTextColor(context.getResources().getColor(R.color.Gray));
                    } else if (rating == 3.5d || rating == 4.0f) {
                        txtDescription.setVisibility(View.GONE);
                        ratetext.setVisibility(View.VISIBLE);
                        ratetext.setText("Liked it");
                        ratetext.setTextColor(context.getResources().getColor(R.color.Gray));
                    } else if (rating == 4.5d || rating == 5.0f) {

                        txtDescription.setVisibility(View.GONE);
                        ratetext.setVisibility(View.VISIBLE);
                        ratetext.setText("Loved it");
                        ratetext.setTextColor(context.getResources().getColor(R.color.Gray));


                    } else {

                        txtDescription.setVisibility(View.VISIBLE);
                        ratetext.setVisibility(View.GONE);

                    }
                }
            });
            // The home button from the shared layout is hidden in this dialog.
            btnhome.setVisibility(View.GONE);

            ImageSizeHelper.resize(RateAppHelper.context, btnRateus);
            ImageSizeHelper.resize(RateAppHelper.context, btnnothanks);




            LinearLayout linearLayout=dialog.findViewById(R.id.linear_ads);

            btnRateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a full five stars leads to the store prompt. For example, 4.5 opens the
                    // feedback form, and 0 shows a toast and keeps this dialog open.
                    if(ratingbar.getRating()==5) {
                        dialog.dismiss();
                        showRateOnGoogleDialog();

                    }else if (ratingbar.getRating()!=0) {
                        dialog.dismiss();

                        showFeedbackDialog();
                    }
                    else
                    {
                        Toast.makeText(v.getContext(),"Please select star to give rate",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Declining closes the dialog without touching preferences and reports a negative
            // click.
            btnnothanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(listener!=null)
                        listener.onNegativeClicked(v);
                }
            });
            dialog.show();
        }


    /**
     * onPositiveClicked fires only from a valid feedback submit. onNegativeClicked fires from No
     * Thanks and from the cancel buttons of both follow-up dialogs.
     */
    public interface RateListener {

        void onPositiveClicked(View view);
        void onNegativeClicked(View view);
    }

}
