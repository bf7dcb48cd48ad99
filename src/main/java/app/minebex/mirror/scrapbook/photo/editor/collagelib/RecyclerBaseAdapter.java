/*
 * Adapter with no rows and no holders. Its reset hook is overridden by subclasses such as
 * IconAdapter to clear their selection.
 */
package app.minebex.mirror.scrapbook.photo.editor.collagelib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void reset() {
    }
}
