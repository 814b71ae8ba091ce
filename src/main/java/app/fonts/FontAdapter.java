/*
 * Supplies a list with one row per typeface, each row showing the same sample text drawn in that
 * typeface. Rows are inflated from item_font only when the list passes no old view to reuse.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydano.nature.photo.editor.R;

import java.util.ArrayList;

public class FontAdapter
        extends BaseAdapter {

    public ArrayList<Typeface> fonts;
    public LayoutInflater inflater;
    public TextView titleView;
    public final String text;

    /**
     * The list is stored as passed, not copied, so changes made to it later by the caller are what
     * getCount and getView read.
     */
    public FontAdapter(Context context, ArrayList<Typeface> fontpaths, String text) {
        this.fonts = fontpaths;
        inflater = LayoutInflater.from(context);
        this.text = text;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_font, null);
        }

        // The title view is looked up on every call because a reused row may have been built for
        // any position; the field only ever holds the last row's view.
        titleView = (TextView) view.findViewById(R.id.menu_item_title);
        titleView.setText(text);
        titleView.setTypeface(fonts.get(position));
        System.gc();
        return view;
    }
}
