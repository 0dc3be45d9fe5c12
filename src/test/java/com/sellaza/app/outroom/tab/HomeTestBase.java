/*
 * Shared helpers for the home tab's tests. Before each test the backend's rooms, follows and gifts
 * are emptied, and anchors are put on air through the backend. The helpers then go from the main
 * activity to a HomeFragment pager page, read its LiveModel rows, tap a row and check which room
 * activity that started. The row helpers poll with waitUntil, so callers can use them right after
 * changing the backend.
 */
package com.sellaza.app.outroom.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellaza.app.AppTestSupport;
import com.sellaza.app.fragment.HomeFragment;
import com.sellaza.backend.Gifts;
import com.sellaza.backend.LiveListModule;
import com.sellaza.backend.Room;
import com.sellaza.backend.User;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.helper.UserInfoManager;

import org.junit.Before;

import java.util.List;

/** The home tab's lists from the main screen, with anchors on air in the backend stand-in. */
public abstract class HomeTestBase extends AppTestSupport {

    /**
     * Emptying these before every test keeps rooms, follows and gifts from an earlier test out of
     * this test's lists.
     */
    @Before
    public void clearBackend() {
        Room.all(backend).clear();
        LiveListModule.follows(backend).clear();
        Gifts.all(backend).clear();
    }

    /** A user on air, in a room with the password (empty: none). */
    public static User anchor(String nickname, String password) {
        User a = newUser("a" + backend.store.nextId());
        a.nickname = nickname;
        Room.open(backend, a).password = password;
        return a;
    }

    public static User me() {
        // Looks up the user whose id the app's UserInfoManager holds, that is, the account the app
        // is logged in as.
        return backend.store.users().byId(UserInfoManager.INSTANCE.getUserId());
    }

    /** The home tab's page of that type, shown (pages: following, hot, new stars). */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F page(Activity main, Class<F> type, int index) {
        ((ViewPager) view(main, "vpHomePages")).setCurrentItem(index);
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // The page is matched by type among the HomeFragment's child fragments, so index only
        // moves the pager; get() throws if no such page is attached.
        return (F) home.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    public static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(id("recyclerview"));
    }

    @SuppressWarnings("unchecked")
    public static List<LiveModel> rows(Fragment page) {
        // getData gives every row the adapter holds, including rows not yet laid out on screen.
        return ((BaseQuickAdapter<LiveModel, ?>) list(page).getAdapter()).getData();
    }

    /** The rows' anchor names once the list has that many. */
    public static String names(Fragment page, int count) {
        // Waits for exactly count rows, so a list that is still loading isn't read early.
        waitUntil(() -> rows(page).size() == count);
        StringBuilder s = new StringBuilder();
        for (LiveModel m : rows(page)) {
            // A comma goes only between names, so hosts "x" then "y" give "x,y".
            s.append(s.length() > 0 ? "," : "").append(m.getHost().getUsername());
        }
        return s.toString();
    }

    public static void tapRow(Fragment page, int position) {
        // A row has a view holder only once the RecyclerView has laid it out, so the click must
        // wait for it.
        waitUntil(() -> list(page).findViewHolderForAdapterPosition(position) != null);
        list(page).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The video room the activity started: asserts it is the anchor's and returns the intent. */
    public static Intent enteredRoom(Activity from, User anchor) {
        Intent[] i = new Intent[1];
        // Each call takes the next started intent off the shadow's queue, so the one found is kept
        // in the array.
        waitUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals("com.sellaza.app.room.ViewerLiveActivity", i[0].getComponent().getClassName());
        LiveModel room = null;
        // Every extra is scanned and the last LiveModel wins, whatever its key; with none, room
        // stays null and the check below throws.
        for (String k : i[0].getExtras().keySet()) {
            Object v = i[0].getExtras().get(k);
            room = v instanceof LiveModel ? (LiveModel) v : room;
        }
        // The room id is the anchor's user id as text: anchor id 7 must give "7".
        assertEquals(String.valueOf(anchor.id), room.getAvRoomId());
        return i[0];
    }
}
