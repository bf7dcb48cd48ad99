/*
 * Feeds a GridView with two kinds of row, chosen by each item's path. A non-empty path gives a
 * folder row with a name, a count label, a square thumbnail and a next icon, while an empty path
 * gives a photo cell with a selected-count overlay. Thumbnails load off the UI thread:
 * bindThumbnail puts into the ImageView an AsyncDrawable that shows a placeholder and weakly
 * references its ThumbnailTask, so a later bind can find and cancel a stale task. Cell sizes come
 * from the screen metrics at construction, and the folder row at position 1 also requests a native
 * banner ad.
 */
package app.minebex.mirror.scrapbook.photo.editor.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.minebex.mirror.scrapbook.photo.editor.AdHelper;
import app.minebex.mirror.scrapbook.photo.editor.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import java.lang.ref.WeakReference;
import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {


    List<GalleryItem> items;
    LayoutInflater inflater;
    Bitmap placeholder;
    Context context;
    GridView gridView;
    private int iconSize = 0;
    private int cellHeight = 0;
    int cellWidth = 0;
    private RelativeLayout emptyLayout = null;
    private final int bottomMargin;
    private final CollageFragment config;
    private final FragmentActivity host;

    public AlbumGridAdapter(FragmentActivity activity, Context context, List<GalleryItem> items, GridView gridView,CollageFragment config) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        this.placeholder = BitmapFactory.decodeResource(context.getResources(),R.drawable.no_pattern);
        this.context = context;
        this.host = activity;
        this.config = config;


        // Photo cells are square at a third of the screen width, and folder rows are an eighth of
        // the screen height. For a 1080x2160 screen that gives 360-pixel cells, 270-pixel rows and
        // 67-pixel icons.
        cellWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        cellHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 8;



        iconSize = cellHeight / 4;
        // Extra space under the last row, applied in getView unless the fragment sets
        // skipBottomMargin.
        bottomMargin = AdHelper.dpToPx(130);
    }


    /**
     * Creates a new banner ad on each call; the container is shown once the ad loads and hidden on
     * error. Old children are removed first, so repeated loads into one container don't stack
     * views.
     */
    private void loadAdInto(LinearLayout container) {
        NativeBannerAd bannerAd =new NativeBannerAd(context,context.getResources().getString(R.string.fb_native_banner_id));
        bannerAd.loadAd();

        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);

                if(container.getChildCount()>0){
                    container.removeAllViews();
                }

                View adView = NativeBannerAdView.render(context, bannerAd, NativeBannerAdView.Type.HEIGHT_100);
                container.addView(adView);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


    }

    /**
     * Returns true when the view has no pending task, or when its task is for another id, in which
     * case that task is cancelled. imageId is set only when doInBackground starts, so a task still
     * at 0 is also cancelled and replaced, even if it was queued for the same id.
     */
    public static boolean shouldReload(long imageId, ImageView imageView) {
        ThumbnailTask bitmapWorkerTask = getLoadingTask(imageView);
        if (bitmapWorkerTask == null) {
            return true;
        }
        if (bitmapWorkerTask.imageId == 0 || bitmapWorkerTask.imageId != imageId) {
            bitmapWorkerTask.cancel(true);
            return true;
        }
        return false;
    }

    /**
     * Finds the task through the view's current drawable. Returns null for a null view, once a
     * loaded bitmap has replaced the AsyncDrawable, or after the task has been collected.
     */
    private static ThumbnailTask getLoadingTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getTask();
            }
        }
        return null;
    }

    /**
     * The placeholder drawable must be set before execute so that onPostExecute can match this
     * task to the view. getView passes the row position as imageId, so shouldReload compares
     * positions, while the task loads the item's own media id.
     */
    public void bindThumbnail(long imageId, ImageView imageView,GalleryItem item) {
        if (shouldReload(imageId, imageView)) {
            ThumbnailTask task = new ThumbnailTask(imageView,item);
            AsyncDrawable drawable = new AsyncDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(drawable);
            task.execute(imageId);
        }
    }




    public void setItems(List<GalleryItem> items) {
        // The list is held by reference, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever setItems changes the list.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // An empty path marks a photo cell and any other path a folder row. A new view is inflated
        // on every call, so convertView is not reused and each row gets a new ViewHolder.
        if(!items.get(position).getPath().equals("")) {
            convertView = inflater.inflate(R.layout.grid_item, null);
            ViewHolder holder = new ViewHolder();
            holder.pathView = convertView.findViewById(R.id.textView_path);
            holder.countView = convertView.findViewById(R.id.textViewCount);
            holder.thumbnailView = convertView.findViewById(R.id.imageView);
            holder.adContainer = convertView.findViewById(R.id.layoutNativeAds);
            holder.rootLayout = convertView.findViewById(R.id.layoutRoot);

            convertView.setTag(holder);

            holder.nextIcon = convertView.findViewById(R.id.iconNext);

            holder.rootLayout.getLayoutParams().height = cellHeight;
            holder.thumbnailView.getLayoutParams().width = cellHeight;
            holder.thumbnailView.getLayoutParams().height = cellHeight;
            holder.nextIcon.getLayoutParams().width = iconSize;
            holder.nextIcon.getLayoutParams().height = iconSize;

            holder.pathView.setText(items.get(position).getPath());
            holder.countView.setText(items.get(position).countLabel);

            bindThumbnail(position, holder.thumbnailView, items.get(position));


            // Only position 1 requests an ad, and only when it is a folder row; each rebinding of
            // that row requests a new ad.
            if(position==1){
                loadAdInto(holder.adContainer);
            }

            // The last row gets the bottom margin unless the fragment opts out; otherwise the
            // holder's new params keep zero margins.
            if(!config.skipBottomMargin && position== getCount()-1){
                    holder.layoutParams.setMargins(0, 0, 0, bottomMargin);
                } else{
                    holder.rootLayout.setPadding(0, 0, 0, 0);
                }

                holder.rootLayout.setLayoutParams(holder.layoutParams);

        }
        else{
            convertView = inflater.inflate(R.layout.image_grid_item, null);


            ViewHolder holder = new ViewHolder();
            holder.gridThumbView = convertView.findViewById(R.id.imageView);
            holder.selectedCountView = convertView.findViewById(R.id.textViewSelectedItemCount);
            holder.rootLayout = convertView.findViewById(R.id.layoutRoot);

            holder.gridThumbView.getLayoutParams().width = cellWidth;
            holder.gridThumbView.getLayoutParams().height = cellWidth;

            holder.selectedCountView.getLayoutParams().width = cellWidth;
            holder.selectedCountView.getLayoutParams().height = cellWidth;

            convertView.setTag(holder);

            // A positive selectedCount shows the number over the cell. Zero or less hides it with
            // INVISIBLE, so the view keeps its space.
            if(items.get(position).selectedCount>0) {
                holder.selectedCountView.setText(items.get(position).selectedCount+"");

                if(holder.selectedCountView.getVisibility()==View.INVISIBLE){
                    holder.selectedCountView.setVisibility(View.VISIBLE);
                }

            }

                    else{
                        if(holder.selectedCountView.getVisibility()==View.VISIBLE){
                            holder.selectedCountView.setVisibility(View.INVISIBLE);
                    }
            }


            if(!config.skipBottomMargin && position== getCount()-1){
                    holder.layoutParams.setMargins(0, 0, 0, bottomMargin);
                } else{
                    holder.layoutParams.setMargins(0, 0, 0, 0);
                }
                holder.rootLayout.setLayoutParams( holder.layoutParams);


            bindThumbnail(position,holder.gridThumbView,items.get(position));

        }

        return convertView;
    }

    /**
     * Holds views for both row kinds, but only the fields of the inflated kind are set. Each
     * holder builds its own match-parent, wrap-content params, so margins set on them stay with
     * one row.
     */
    static class ViewHolder {
        ImageView thumbnailView;
        TextView selectedCountView;
        TextView countView;
        TextView pathView;
        ImageView gridThumbView;
        public LinearLayout adContainer;
        public ImageView nextIcon;
        public RelativeLayout rootLayout;
        public LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Loads one item's thumbnail in the background and applies it only if the view still points at
     * this task. The view is held weakly so that a discarded view can be collected while loading.
     */
    class ThumbnailTask extends AsyncTask<Long, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewRef;
        private long imageId = 0;
        private GalleryItem item;
        public ThumbnailTask(ImageView imageView,GalleryItem item) {
            this.imageViewRef = new WeakReference<ImageView>(imageView);
            this.item=item;


        }

        @Override
        protected Bitmap doInBackground(Long... params) {
            this.imageId = params[0];
            return item.getThumbnail();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task drops its result, so it never overwrites a newer image.
            if (isCancelled()) {
                bitmap = null;
            }

            if (bitmap != null) {
                ImageView imageView = imageViewRef.get();
                ThumbnailTask bitmapWorkerTask = getLoadingTask(imageView);
                // Skips views rebound to another task; a collected view yields a null task and
                // fails this check too.
                if (this == bitmapWorkerTask) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * A placeholder drawable that weakly links to the task loading its view's real bitmap, so the
     * view can be asked which task owns it.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<ThumbnailTask> taskRef;

        public AsyncDrawable(Resources res, Bitmap bitmap,
                             ThumbnailTask bitmapWorkerTask) {
            super(res, bitmap);
            taskRef = new WeakReference<ThumbnailTask>(bitmapWorkerTask);
        }

        public ThumbnailTask getTask() {
            return taskRef.get();
        }
    }
}
