package com.sellaza.app.view;

/**
 * Two-column live list under a full-width header: the header gets no spacing, the cards are
 * spaced as in GridTwoItemDecoration.
 */
public class GridTwoItemHeadDecoration extends GridTwoItemDecoration {
}
