package com.sellaza.app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing for a GridLayoutManager: the same gap (in dp) at both edges and between columns,
 * and below every row. Items that span the whole row (headers) get no spacing.
 */
class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final float spacingDp;

    GridSpaceDecoration(float spacingDp) {
        this.spacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= span) {
            return;
        }
        int spacing = (int) (spacingDp * view.getResources().getDisplayMetrics().density + 0.5f);
        int column = lp.getSpanIndex();
        outRect.left = spacing - column * spacing / span;
        outRect.right = (column + 1) * spacing / span;
        outRect.bottom = spacing;
    }
}
