package app.minebex.mirror.scrapbook.photo.editor.activities;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one square thumbnail per image path.
 */
class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> imagePaths = new ArrayList<>();
    Context context;
    private final int itemSize;

    public GalleryAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        // The size comes from the whole display, not this window. For example, 1080 px wide gives
        // 360 px thumbnails.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Three thumbnails per screen width
        itemSize = metrics.widthPixels / 3;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        // Set on every bind so recycled holders keep the square size.
        viewHolder.thumbnail.getLayoutParams().width = itemSize;
        viewHolder.thumbnail.getLayoutParams().height = itemSize;

        Glide.with(context).load(imagePaths.get(position)).into(viewHolder.thumbnail);
    }



    public static class GalleryViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_img);
        }
    }
}
