/*
 * Robolectric tests of the ranking screens against the test backend. Each test seeds users and
 * gifts, logs in, navigates by clicks and waits on fragment views. The charm and wealth boards
 * open from the home rank icon. The guardian ranking opens from a user's page reached through
 * search. The boards sit in child fragment managers of control fragments, so child locates each
 * one by type and position before its views are read.
 */
package com.sellaza.app.outroom.rank;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.app.outroom.tab.HomeTestBase;
import com.sellaza.backend.Gifts;
import com.sellaza.backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The charm and wealth boards from the home tab, a user's guardian ranking from their page. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends HomeTestBase {

    /**
     * The account name gets a nextId suffix so that repeated names stay distinct, then the
     * nickname is reset to the plain name the screens display.
     */
    private static User user(String nickname) {
        User u = newUser(nickname + backend.store.nextId());
        u.nickname = nickname;
        return u;
    }

    private static void gift(User from, User to, long coins, long ago) {
        // The gift's time is now minus ago milliseconds, so an ago of 0 puts it on today's boards.
        Gifts.all(backend).add(new Gifts.Gift(from.id, to.id, coins, System.currentTimeMillis() - ago));
    }

    /** The fragment of that type among parent's children (or the activity's fragments), at its page. */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Object parent, Class<F> type, int page) {
        // An activity parent uses its support fragment manager and a fragment uses its child
        // manager. Any other type fails the cast.
        java.util.List<Fragment> all = parent instanceof Fragment
                ? ((Fragment) parent).getChildFragmentManager().getFragments()
                : ((FragmentActivity) parent).getSupportFragmentManager().getFragments();
        Fragment[] found = new Fragment[1];
        // skip(page) picks the page-th fragment of that type in manager order: 0 is the first
        // board, 1 the second.
        waitUntil(() -> (found[0] = all.stream().filter(type::isInstance).skip(page).findFirst().orElse(null)) != null);
        return (F) found[0];
    }

    private static String text(Fragment f, String id) {
        return ((TextView) f.requireView().findViewById(id(id))).getText().toString();
    }

    @Test
    public void charmAndWealthBoardsRankTodaysGifts() {
        User rich = user("rich"), poor = user("poor");
        User[] stars = {user("s1"), user("s2"), user("s3"), user("s4")};
        for (int i = 0; i < stars.length; i++) {
            // rich gives s1..s4 400, 300, 200 and 100 coins, 1000 in all.
            gift(rich, stars[i], 400 - 100 * i, 0);
        }
        // s4 reaches 100 + 50 = 150 and stays fourth.
        gift(poor, stars[3], 50, 0);
        // 40 days is 40 × 24 × 3600 × 1000 = 3,456,000,000 ms, above int's maximum of about
        // 2.147e9, hence the long literal. The gift is too old for today, so rich (1000) tops the
        // wealth board over poor (50).
        gift(poor, rich, 10_000, 40L * 24 * 3600 * 1000);
        Activity main = loginToMain();
        click(main, "ivRank");
        Activity ranks = next(main);
        Fragment control = child(ranks, RankingListControlFragment.class, 0);
        RankDetailFragment charmToday = child(child(control, RankingListFragment.class, 0), RankDetailFragment.class, 0);
        // The top three appear in header views; rank 4 onward is in the adapter's data.
        waitUntil(() -> text(charmToday, "special_nickname").equals("s1"));
        assertEquals("s2", text(charmToday, "special_nickname2"));
        assertEquals("s3", text(charmToday, "special_nickname3"));
        RankListAdapter rest = (RankListAdapter) ((RecyclerView) charmToday.requireView().findViewById(id("recyclerview"))).getAdapter();
        assertEquals("s4", rest.getData().get(0).getNickname());
        assertEquals("150", rest.getData().get(0).getAmount());

        // Tapping rank 4, the row after the top-three header, opens that user's page.
        RecyclerView restList = charmToday.requireView().findViewById(id("recyclerview"));
        waitUntil(() -> restList.findViewHolderForAdapterPosition(1) != null);
        restList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Both sides are compared as strings because the extra's stored type is not fixed here.
        assertEquals(String.valueOf(stars[3].id), String.valueOf(next(ranks).getIntent().getExtras().get("userinfo")));

        ((ViewPager) control.requireView().findViewById(id("mAbSlidingTabView"))).setCurrentItem(1);
        RankDetailFragment wealthToday = child(child(control, RankingListFragment.class, 1), RankDetailFragment.class, 0);
        waitUntil(() -> text(wealthToday, "special_nickname").equals("rich"));
        assertEquals("poor", text(wealthToday, "special_nickname2"));
    }

    @Test
    public void boardWithoutGiftsShowsItsEmptyView() {
        Activity main = loginToMain();
        click(main, "ivRank");
        Activity ranks = next(main);
        Fragment control = child(ranks, RankingListControlFragment.class, 0);
        RankDetailFragment charmToday = child(child(control, RankingListFragment.class, 0), RankDetailFragment.class, 0);
        waitUntil(() -> charmToday.requireView().findViewById(id("llEmptyView")).getVisibility() == View.VISIBLE);
        assertEquals("目前还没排名哦", text(charmToday, "tvEmptyText"));
    }

    @Test
    public void guardianRankingOfAUserFromTheirPage() {
        User host = user("hostess");
        User[] fans = {user("f1"), user("f2"), user("f3"), user("f4")};
        for (int i = 0; i < fans.length; i++) {
            // f1..f4 give 400, 300, 200 and 100, so the third place shows 200.
            gift(fans[i], host, 100 * (fans.length - i), 0);
        }
        Activity main = loginToMain();
        click(main, "llSearch");
        Activity search = next(main);
        // Sending the IME search action after typing triggers the search as the keyboard's search
        // key would.
        type(search, "edit", "hostess");
        ((EditText) view(search, "edit")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = view(search, "recyclerview");
        waitUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity page = next(search);
        click(page, "rlGuardRoot");
        Activity guard = next(page);
        Fragment control = child(guard, com.sellaza.base.fragment.guard.GuardianRankingControlFragment.class, 0);
        Fragment today = child(control, com.sellaza.base.fragment.guard.GuardianRankingFragment.class, 0);
        waitUntil(() -> text(today, "tvNameTop1").equals("f1"));
        assertEquals("f2", text(today, "tvNameTop2"));
        assertEquals("啾币：200", text(today, "tv_coin_3"));
        // strCoins belongs to the control fragment's view, not to the today board.
        assertEquals("0亲密度", text(control, "strCoins"));
    }
}
