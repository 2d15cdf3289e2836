/*
 * Backs a font chooser in which every cell is a code-built TextView showing the same sample text,
 * drawn in the typeface loaded from the asset path at its position. The host calls setSelected
 * after a choice. That stores the index and rebinds the visible cells, so only the matching cell
 * keeps the highlight colour.
 */
package com.seldavik.quotessticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Grid cells showing a sample in each font (asset paths); the selected cell is highlighted. */
public class FontAdapterQuotes extends BaseAdapter {
    private final Context context;
    private final String[] fonts;
    /**
     * -1 matches no position, so no cell is highlighted until setSelected runs.
     */
    private int selected = -1;

    public FontAdapterQuotes(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its fixed text, size, colour and height from creation; only the
        // typeface and background change for each position.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) ImageUtils.dpToPx(context, 48)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setText("Abc");
            cell.setTextColor(Color.WHITE);
        }
        // The font file is read from assets on every bind, including when a recycled cell shows a
        // position again.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        cell.setBackgroundColor(position == selected ? 0xFF2196F3 : Color.TRANSPARENT);
        return cell;
    }
}
