package com.sellaza.app.view;

/**
 * Two-column live list: 10dp at the edges and between cards (cards are (screen - 30dp) / 2 wide).
 */
public class GridTwoItemDecoration extends GridSpaceDecoration {

    public GridTwoItemDecoration() {
        super(10f);
    }
}
