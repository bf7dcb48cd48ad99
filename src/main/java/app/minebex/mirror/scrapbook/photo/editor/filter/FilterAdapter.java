/*
 * Backs a RecyclerView of filter thumbnails, built from an array of drawable ids, where one item
 * at a time is marked as selected by its background colour. The adapter keeps the RecyclerView it
 * is attached to and is the click listener for every item view. A tap, or a call to highlightItem,
 * repaints the old and new items, updates selectedPosition and notifies the selection listener;
 * taps also notify the click listener. Binding reapplies the colours from selectedPosition, so
 * recycled views stay consistent.
 */
package app.minebex.mirror.scrapbook.photo.editor.filter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.minebex.mirror.scrapbook.photo.editor.R;

@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	int selectedColor, unselectedColor, iconSize = 100;
	OnItemClickListener clickListener;
	OnItemSelectedListener selectionListener;
	public int[] filterIcons;
	RecyclerView recyclerView;
	/**
	 * This is the item view last painted as selected, kept so highlightItem can clear its colour
	 * before painting the new one.
	 */
	View selectedView;

	public FilterAdapter(int[] drawables, OnItemClickListener aListener, int backgroundColor, int selectedColor,
			int iconSize) {
		filterIcons = drawables;
		clickListener = aListener;
		unselectedColor = backgroundColor;
		this.selectedColor = selectedColor;
		this.iconSize = iconSize;
	}

	@Override
	public int getItemCount() {
		// There is one item per drawable id, so the array must be non-null.
		return filterIcons.length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return createFilterViewHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindFilterViewHolder((FilterViewHolder) viewHolder, position);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		// The RecyclerView is stored so onClick and highlightItem can map between views and
		// positions; both need the adapter to be attached first.
		this.recyclerView = recyclerView;
	}

	public void setSelectionListener(OnItemSelectedListener listener) {
		selectionListener = listener;
	}

	public void bindFilterViewHolder(FilterViewHolder viewHolder, int position) {
		viewHolder.setImage(filterIcons[position]);
		// The colour is chosen from selectedPosition on every bind, so a view scrolled back into
		// place shows the right state.
		if (selectedPosition == position) {
			viewHolder.itemView.setBackgroundColor(selectedColor);
		} else {
			viewHolder.itemView.setBackgroundColor(unselectedColor);
		}
	}

	public FilterViewHolder createFilterViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		// The view is inflated with no parent, so the item root gets default layout params from
		// the RecyclerView instead of those set in the XML.
		View view = inflater.inflate(R.layout.bluefish_library_viewitem, null);
		FilterViewHolder holder = new FilterViewHolder(view);
		holder.setListener(clickListener);
		// Every item view shares this adapter as its click listener; the holder also stores
		// clickListener, but onClick calls the adapter's own field.
		view.setOnClickListener(this);
		return holder;
	}

	/**
	 * This changes selectedPosition and notifies the listener but repaints nothing; highlightItem
	 * pairs it with the colour changes.
	 */
	public void selectItem(int position) {
		selectedPosition = position;
		selectionListener.onItemSelected(selectedPosition);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void highlightItem(int position) {
		if (selectedView != null) {
            selectedView.setBackgroundColor(unselectedColor);
        }
		// findViewHolderForAdapterPosition returns null for an item that is not laid out, for
		// example one scrolled off screen. In that case only the stored position changes, and the
		// colour is applied when the item is next bound.
		RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
		selectedView = viewHolder == null ? null : viewHolder.itemView;
		if (selectedView != null) {
            selectedView.setBackgroundColor(selectedColor);
        }
		selectItem(position);
	}

	@Override
	public void onClick(View v) {
		int position = recyclerView.getChildAdapterPosition(v);
		// The old selection is looked up by position, so whichever visible view currently shows
		// that position is the one reset.
		RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
		if (viewHolder != null) {
			View view = viewHolder.itemView;
			if (view != null) {
                view.setBackgroundColor(unselectedColor);
            }
		}
		selectedPosition = position;
		selectionListener.onItemSelected(selectedPosition);
		v.setBackgroundColor(selectedColor);
		selectedView = v;
		clickListener.onItemClick(position);
	}

	/**
	 * The field defaults to 0, so the first item shows as selected until another is chosen.
	 */
	private int selectedPosition;

	public static class FilterViewHolder extends RecyclerView.ViewHolder {

		OnItemClickListener listener;
		public ImageView imageView;

		public FilterViewHolder(View layout) {
			super(layout);
			imageView = layout.findViewById(R.id.filter_image);
		}

		public void setListener(OnItemClickListener listener) {
			this.listener = listener;
		}

		public void setImage(int drawable) {
			imageView.setImageResource(drawable);
		}

	}

	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	public interface OnItemSelectedListener {
		public void onItemSelected(int position);
	}

}
