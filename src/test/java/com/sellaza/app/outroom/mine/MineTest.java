/*
 * Checks the Mine tab's own contents and the level and room-management screens it opens, against
 * the test backend. The tests set coins, gifts, room lists or the anchor flag on backend users,
 * then compare the screen labels and backend values. The two private helpers check whether the
 * loading dialog is held and whether a list shows a row.
 */
package com.sellaza.app.outroom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import com.sellaza.backend.Gifts;
import com.sellaza.backend.MineModule;
import com.sellaza.backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends MineTestBase {

    @Test
    public void mineTabShowsMyProfileAndCopiesMyId() {
        Activity main = loginToMain();
        User me = me();
        View mine = mineTab(main);
        assertEquals(me.nickname, text(mine, "tvName"));
        // The id is shown with the ID : prefix, and tvCopyId puts the bare id on the system
        // clipboard.
        assertEquals("ID : " + me.id, text(mine, "tvId"));
        tap(mine, "tvCopyId");
        ClipboardManager cm = app().getSystemService(ClipboardManager.class);
        assertEquals(String.valueOf(me.id), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wealthUpgradeIsRefusedWithoutCoinsAndPaidWithThem() {
        Activity main = loginToMain();
        User me = me();
        Activity level = open(main, mineTab(main), "llWealth");
        // A fresh user starts at Lv.1, with tvLevel1 reading 可领取.
        waitUntil(() -> "可领取".equals(text(level.getWindow().getDecorView(), "tvLevel1")));
        assertEquals("Lv.1", text(level.getWindow().getDecorView(), "tvLevel"));

        // With zero coins the claim is refused: after the loading dialog closes, the coins and the
        // label are unchanged.
        click(level, "tvLevel1");
        waitUntil(() -> !isLoading(level));
        assertEquals(0, me.coins);
        assertEquals("可领取", text(level.getWindow().getDecorView(), "tvLevel1"));

        // With 10000 coins the claim goes through: 1000 remain, so it cost 9000, and the level
        // goes to Lv.10 with tvLevel2 now claimable.
        me.coins = 10000;
        click(level, "tvLevel1");
        waitUntil(() -> "已领取".equals(text(level.getWindow().getDecorView(), "tvLevel1")));
        assertEquals(1000, me.coins);
        assertEquals("Lv.10", text(level.getWindow().getDecorView(), "tvLevel"));
        assertEquals("可领取", text(level.getWindow().getDecorView(), "tvLevel2"));
    }

    /** Charm level; the room lists are refused to a user who is no anchor. */
    @Test
    public void charmLevelComesFromGiftsReceived() {
        Activity main = loginToMain();
        User fan = newUser("fan" + backend.store.nextId());
        // A gift of value 2300 from the fan to me; the asserts expect Lv.3, a current value of 300
        // and 700 still needed, so that step takes 1000 in all.
        Gifts.all(backend).add(new Gifts.Gift(fan.id, me().id, 2300, System.currentTimeMillis()));
        View mine = mineTab(main);
        // Room management is refused with a toast for a user who is not an anchor.
        tap(mine, "llRoomManger");
        assertEquals("你还不是主播~", ShadowToast.getTextOfLatestToast());
        Activity charm = open(main, mine, "llCharm");
        waitUntil(() -> "Lv.3".equals(text(charm.getWindow().getDecorView(), "tvLevel")));
        assertEquals("300", text(charm.getWindow().getDecorView(), "tv_my_ex_value"));
        assertEquals("700", text(charm.getWindow().getDecorView(), "tv_mylevel_need"));
    }

    /** An anchor's room lists; a user who isn't one only gets a toast (charm test). */
    @Test
    public void anchorRemovesUsersFromBlacklistAndMuted() {
        User me = newUser("me" + backend.store.nextId());
        User bad = newUser("bad" + backend.store.nextId());
        User loud = newUser("loud" + backend.store.nextId());
        MineModule.RoomManage rooms = MineModule.RoomManage.of(backend);
        rooms.add(backend, me.id, "blacklist", bad.id);
        rooms.add(backend, me.id, "nowords", loud.id);
        // authstatus 1 in the extra map marks me as an anchor, so room management opens instead of
        // showing the toast.
        me.extra.put("authstatus", 1);
        Activity main = loginToMain(me);

        Activity manager = open(main, mineTab(main), "llRoomManger");
        waitUntil(() -> listShows(manager, bad.nickname));
        View row = rowOf(manager, bad.nickname);
        // btnFollow on the blacklisted user's row removes that user, while the muted list keeps
        // its entry.
        tap(row, "btnFollow");
        waitUntil(() -> rooms.list(backend, me.id, "blacklist").isEmpty());
        assertTrue(rooms.list(backend, me.id, "nowords").contains(loud.id));
    }

    private static boolean isLoading(Activity a) {
        // Reads the LoadingDialog singleton's private loadingDialog field by reflection; a
        // non-null value means a loading dialog is still held.
        return org.robolectric.util.ReflectionHelpers.getField(com.sellaza.base.widget.LoadingDialog.getInstance(), "loadingDialog") != null;
    }

    private static boolean listShows(Activity a, String nickname) {
        return rowOf(a, nickname) != null;
    }
}
