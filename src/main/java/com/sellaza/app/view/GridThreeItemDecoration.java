package com.sellaza.app.view;

/**
 * Three-column live list: 11.25dp at the edges and between cards (cards are (screen - 45dp) / 3 wide).
 */
public class GridThreeItemDecoration extends GridSpaceDecoration {

    public GridThreeItemDecoration() {
        super(11.25f);
    }
}
