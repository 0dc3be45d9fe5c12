/*
 * Tests the search screen opened from the home tab, using HomeTestBase's anchor seeding and
 * loginToMain. submit types a keyword and sends the IME search action in place of the keyboard's
 * search key. The first test follows one session through offered anchors, filtering, following and
 * entering, then reopens search to check the history and browsed lists. The second test checks
 * that clearing history goes through a confirmation dialog.
 */
package com.sellaza.app.outroom.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.app.outroom.tab.HomeTestBase;
import com.sellaza.backend.LiveListModule;
import com.sellaza.backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching from the home tab (the anchors it offers first), the search history, recently browsed anchors,
 * following, entering.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeTestBase {

    private static Activity search(Activity main, String keyword) {
        click(main, "llSearch");
        // Opens the search screen and submits in one step; submit returns that same activity.
        return submit(next(main), keyword);
    }

    private static Activity submit(Activity search, String keyword) {
        type(search, "edit", keyword);
        ((EditText) view(search, "edit")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchOffersAnchorsFollowsEntersAndRemembersHistoryAndBrowsed() {
        User a = anchor("singer Lily", "");
        anchor("dancer", "");
        Activity main = loginToMain();
        click(main, "llSearch");
        SearchActivity search = (SearchActivity) next(main);
        RecyclerView results = view(search, "recyclerview");
        SearchsAdapter adapter = (SearchsAdapter) results.getAdapter();
        // before a search: the anchors on air the user doesn't follow
        waitUntil(() -> adapter.getData().size() == 2);
        assertTrue(results.isShown());
        submit(search, "Lily");
        // Only "singer Lily" contains the keyword, which leaves one result.
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("singer Lily", adapter.getData().get(0).getNickname());

        // Calls the activity's follow handler directly, then checks the backend's following set
        // instead of the screen.
        search.setFollow(adapter.getData().get(0), "follow");
        waitUntil(() -> LiveListModule.following(backend, me().id).contains(a.id));

        waitUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Entering a room from a result is what adds that anchor to the browsed list checked
        // below.
        enteredRoom(search, a);

        click(main, "llSearch");
        Activity again = next(main);
        assertEquals(View.VISIBLE, view(again, "ll_search_history").getVisibility());
        // The submitted keyword is the first history entry.
        assertEquals("Lily", ((SearchHistroyAdapter) ((RecyclerView) view(again, "rv_search_history")).getAdapter()).getData().get(0));
        BrowseAdapter browsed = (BrowseAdapter) ((RecyclerView) view(again, "rv_search_browse")).getAdapter();
        waitUntil(() -> browsed.getData().size() == 1);
        assertEquals(1, browsed.getData().get(0).getStatus());
        assertEquals(String.valueOf(a.id), browsed.getData().get(0).getLivedata().getHost().getUid());
    }

    @Test
    public void clearingTheHistoryAsksFirst() {
        Activity main = loginToMain();
        Activity first = search(main, "nobody");
        // Waiting for the result view makes sure the search was handled before the screen is
        // opened again.
        waitUntil(() -> view(first, "llSearchRoot").getVisibility() == View.VISIBLE);
        click(main, "llSearch");
        Activity again = next(main);
        click(again, "iv_search_clear_history");
        // The clear button must first show a dialog; tvCommOk confirms it.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(id("tvCommOk")).performClick();
        assertEquals(View.GONE, view(again, "ll_search_history").getVisibility());
        // After confirming, the stored history is the empty string.
        assertEquals("", com.sellaza.app.utils.SearchUtils.getSearchHistory(again));
    }
}
