/*
 * Feeds a list widget with one row per font asset path, drawing each row's text in that font. The
 * constructor loads every typeface from the assets, so getView only inflates or reuses a row and
 * sets its typeface by position.
 */
package app.minebex.mirror.scrapbook.photo.editor.text;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.minebex.mirror.scrapbook.photo.editor.R;

public class FontAdapter extends ArrayAdapter<ClipData.Item> {
    public String[] fontpaths;
    public Typeface[] typefaces;
    public Context context;
    public int resource;

    public FontAdapter(Context context, int resource, String[] texts) {
        // No items are passed to the parent, so its list stays empty and getCount below supplies
        // the row count.
        super(context, resource);

        this.resource = resource;
        this.context = context;
        this.fontpaths = texts;
        // Loads all fonts up front, one per path and in order, so position i shows fontpaths[i].
        typefaces = new Typeface[texts.length];
        for (int i = 0; i < typefaces.length; i++)
            typefaces[i] = Typeface.createFromAsset(getContext()
                    .getAssets(), this.fontpaths[i]);

    }

    @Override
    public int getCount() {
        return fontpaths.length;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is, and only its typeface is replaced.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_grid,
                    parent, false);
        }
        TextView textView = view
                .findViewById(R.id.item_text);
        // Only the typeface is set here; the row's text is not changed.
        textView.setTypeface(typefaces[position]);
        return view;
    }
}
