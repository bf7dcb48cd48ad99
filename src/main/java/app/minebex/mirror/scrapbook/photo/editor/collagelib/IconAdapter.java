/*
 * Shows a row of icon drawables in a RecyclerView and reports taps to an IconSelectListener, as
 * either the tapped position or the icon's resource id. createHolder inflates each row and makes
 * the adapter itself the click listener, so onClick does the selection work. It clears the old
 * row's background, notifies the listener, records selectedPosition and then rebinds every row.
 * bindHolder paints each row from selectedPosition, using either the two background colors or,
 * when useSelectedState is set, the icon's selected state and a tint list. onClick needs
 * recyclerView, which is set only once the adapter is attached.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;

@SuppressLint("InflateParams")
public class IconAdapter extends RecyclerBaseAdapter implements View.OnClickListener {
    /**
     * One row per entry, and a null array gives zero rows. setIcons replaces it without notifying
     * the RecyclerView.
     */
    public int[] iconResIds;
    IconSelectListener listener;
    int defaultBackground;
    int selectedBackground;
    /**
     * Starts at 0, so the first row is drawn as selected until reset sets -1 or a tap changes it.
     */
    int selectedPosition;
    View selectedView;
    RecyclerView recyclerView;
    /**
     * Also passed to each holder as its center-crop flag, so icons reported by value are also
     * cropped to fill the row.
     */
    boolean selectByValue = false;
    boolean highlightSelection = true;
    /**
     * When true, selection shows through the icon's selected state and tint instead of a colored
     * background. Only the seven-argument constructor can set it.
     */
    private final boolean useSelectedState;

    public IconAdapter(int[] iconResIds, IconSelectListener listener, int defaultBackground, int selectedBackground, boolean selectByValue, boolean highlightSelection) {
        this.iconResIds = iconResIds;
        this.listener = listener;
        this.defaultBackground = defaultBackground;
        this.selectedBackground = selectedBackground;
        this.selectByValue = selectByValue;
        this.highlightSelection = highlightSelection;
        this.useSelectedState = false;
    }

    public IconAdapter(int[] iconResIds, IconSelectListener listener, int defaultBackground, int selectedBackground, boolean selectByValue, boolean highlightSelection, boolean useSelectedState) {
        this.iconResIds = iconResIds;
        this.listener = listener;
        this.defaultBackground = defaultBackground;
        this.selectedBackground = selectedBackground;
        this.selectByValue = selectByValue;
        this.highlightSelection = highlightSelection;
        this.useSelectedState = useSelectedState;
    }

    @Override
    public int getItemCount() {
        return iconResIds == null ? 0 : iconResIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        bindHolder((IconAdapter.IconViewHolder) vh, position);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void bindHolder(IconViewHolder holder, int position) {
        // The tint list is applied before the selected flag below, so it can pick the selected
        // color.
        holder.setIcon(iconResIds[position], useSelectedState);
        if (!useSelectedState) {
            if (selectedPosition == position) {
                holder.itemView.setBackgroundColor(selectedBackground);
            } else {
                holder.itemView.setBackgroundColor(defaultBackground);
            }
        } else {
            // In this mode every row keeps the default background, even the selected one.
            holder.iconView.setSelected(selectedPosition == position);
            holder.itemView.setBackgroundColor(defaultBackground);
        }
    }

    public void setIcons(int[] iconResIds) {
        this.iconResIds = iconResIds;
    }

    public IconViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        // The SuppressLint on the class silences the warning for this.
        View view = inflater.inflate(R.layout.recycler_view_item, null);

        IconViewHolder holder = new IconAdapter.IconViewHolder(view, selectByValue);

        // One listener serves all rows, and onClick recovers the tapped row from the view's
        // adapter position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void reset() {
        selectedView = null;
        // -1 matches no adapter position, so no row is highlighted after the next bind.
        selectedPosition = -1;
    }

    @Override
    public void onClick(View view) {
        int newSelectedPosition = recyclerView.getChildAdapterPosition(view);

        // Clears the previous highlight at once. With -1 no holder is found and nothing is
        // cleared.
        RecyclerView.ViewHolder lastViewHolder = recyclerView.findViewHolderForAdapterPosition(this.selectedPosition);
        if (lastViewHolder != null && lastViewHolder.itemView != null) {
            lastViewHolder.itemView.setBackgroundColor(defaultBackground);
        }

        if (selectedView != null) {
            Log.d("Adapter", "selectedListItem " + newSelectedPosition);

        }
        // Example: with icons {a, b, c} and a tap on the second row, the listener gets b's
        // resource id when selectByValue is set and 1 otherwise.
        if (selectByValue) listener.onIconSelected(iconResIds[newSelectedPosition]);
        else listener.onIconSelected(newSelectedPosition);
        // Without highlighting, selectedPosition keeps its old value, so the rebind below draws
        // the earlier row as selected again.
        if(highlightSelection){
            this.selectedPosition = newSelectedPosition;
            view.setBackgroundColor(selectedBackground);
            this.selectedView = view;
        }
        // Rebinds every row so bindHolder repaints from selectedPosition. In selected-state mode
        // this is what moves the icon's selected state.
        notifyDataSetChanged();
    }

    public interface IconSelectListener {
        void onIconSelected(int position);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        public ImageView iconView;
        private int iconRes;

        public IconViewHolder(View view, boolean scaleTypeCenterCrop) {
            super(view);

            this.context = view.getContext();
            iconView = view.findViewById(R.id.image_view_collage_icon);
            if (scaleTypeCenterCrop) {
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

        public void setIcon(int iconRes, boolean useSelectedState) {
            this.iconRes = iconRes;
            iconView.setImageResource(this.iconRes);
            if (useSelectedState) {
                ImageViewCompat.setImageTintList(iconView, this.context.getResources().getColorStateList(R.color.color_ratio_selector));
            }
        }
    }
}
