package com.sellaza.app.view;

/**
 * Three-column search grid: 4dp at the edges and between cards.
 */
public class GridThreeItemDecoration2 extends GridSpaceDecoration {

    public GridThreeItemDecoration2() {
        super(4f);
    }
}
