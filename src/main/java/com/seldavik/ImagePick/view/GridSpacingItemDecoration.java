/*
 * Offsets each cell of a RecyclerView grid so all columns stay equal in width while spacing pixels
 * separate them, and optionally also the outer edges. The layout manager calls getItemOffsets per
 * child, and the column is the adapter position modulo spanCount.
 */
package com.seldavik.ImagePick.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20
            // and 10/30. Each cell loses 40 pixels, and neighbouring cells meet with a 30 pixel
            // gap.
            outRect.left = spacing - (column * spacing) / spanCount;
            outRect.right = ((column + 1) * spacing) / spanCount;
            // Only the first row gets a top offset, while every row gets a bottom one.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges: 0/20, 10/10 and 20/0, still 30 pixels between columns.
            outRect.left = (column * spacing) / spanCount;
            outRect.right = spacing - ((column + 1) * spacing) / spanCount;
            // Every row except the first gets a top offset, so gaps appear only between rows.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
