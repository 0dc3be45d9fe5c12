/*
 * Walks the profile screens against the test backend: other users' home pages reached from the
 * fans and follow lists, the edit screen with its pickers and sub-screens, the album, and
 * full-screen pictures. Each test sets up backend state first (follows, gifts, photos, rooms),
 * logs in, then drives views by their id names. It then waits until the backend records or the
 * screen text match. Results from child screens are passed back by hand through Robolectric's
 * receiveResult, and the system image picker is answered by pickImage with a temporary file.
 */
package com.sellaza.app.outroom.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellaza.backend.Gifts;
import com.sellaza.backend.LiveListModule;
import com.sellaza.backend.MineModule;
import com.sellaza.backend.Room;
import com.sellaza.backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Profiles: other users' home pages, follow and fans lists, editing mine, the album, full-screen pictures. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest extends MineTestBase {

    /** From my fans list to a fan's home page (gift wall, photos), follow and unfollow, chat. */
    @Test
    public void fansListLeadsToAHomePageWhereIFollowAndChat() {
        Activity main = loginToMain();
        User me = me();
        // Appending nextId gives the fan a fresh name for this test.
        User fan = newUser("fan" + backend.store.nextId());
        // The fan follows me, which should make my fans count 1 and put the fan in my fans list.
        LiveListModule.following(backend, fan.id).add(me.id);
        // A gift of value 10 from me to the fan, named 玫瑰 so it can be found on the fan's gift
        // wall.
        Gifts.Gift rose = new Gifts.Gift(me.id, fan.id, 10, System.currentTimeMillis());
        rose.name = "玫瑰";
        Gifts.all(backend).add(rose);
        // One photo entry for the fan; the check below expects exactly one item in the fan's photo
        // list.
        MineModule.profile(fan).photos.put("1", backend.baseUrl() + "/media/file?name=none");

        Activity myPage = open(main, mineTab(main), "ivAvatar");
        waitUntil(() -> "1".equals(text(myPage.getWindow().getDecorView(), "tvFansNum")));
        Activity fans = open(myPage, "llFans");
        // The first page comes without a pull.
        waitUntil(() -> rowOf(fans, fan.nickname) != null);
        // After a pull-up the fan must still be listed.
        pullUp(view(fans, "srTabLayout"));
        waitUntil(() -> rowOf(fans, fan.nickname) != null);
        // btnFollow on the fan's row makes me follow the fan back, which is checked in the
        // backend's follow set.
        tap(rowOf(fans, fan.nickname), "btnFollow");
        waitUntil(() -> LiveListModule.following(backend, me.id).contains(fan.id));

        rowOf(fans, fan.nickname).performClick();
        Activity page = next(fans);
        View v = page.getWindow().getDecorView();
        waitUntil(() -> fan.nickname.equals(text(v, "tvUserName")) && rowOf(page, "玫瑰") != null);
        // The page shows 已关注 because the row button above already made me follow the fan.
        assertEquals("已关注", text(v, "tvFollow"));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) v.findViewById(id("rvPhoto"))).getAdapter().getItemCount());

        // Tapping tvFollow now unfollows: the fan leaves the backend set and the label goes back
        // to + 关注.
        click(page, "tvFollow");
        waitUntil(() -> !LiveListModule.following(backend, me.id).contains(fan.id));
        waitUntil(() -> "+ 关注".equals(text(v, "tvFollow")));

        click(page, "tvChat");
        Activity chat = next(page);
        // The chat screen gets the fan's id as the string extra userId.
        assertEquals(String.valueOf(fan.id), chat.getIntent().getStringExtra("userId"));
    }

    /** My follow list leads to a followed anchor's home page, and from there into their room. */
    @Test
    public void followListLeadsToAnAnchorsPageAndIntoTheirRoom() {
        Activity main = loginToMain();
        User me = me();
        User anchor = newUser("an" + backend.store.nextId());
        // Room.open gives the anchor a live room, so tapping their header on the page leads into
        // it.
        Room.open(backend, anchor);
        LiveListModule.following(backend, me.id).add(anchor.id);

        Activity myPage = open(main, mineTab(main), "ivAvatar");
        waitUntil(() -> me.nickname.equals(text(myPage.getWindow().getDecorView(), "tvUserName")));
        Activity follows = open(myPage, "llFollow");
        pullUp(view(follows, "srTabLayout"));
        waitUntil(() -> rowOf(follows, anchor.nickname) != null);
        rowOf(follows, anchor.nickname).performClick();
        Activity page = next(follows);
        waitUntil(() -> anchor.nickname.equals(text(page.getWindow().getDecorView(), "tvUserName")));
        click(page, "clHead");
        Intent[] room = new Intent[1];
        waitUntil(() -> (room[0] = shadowOf(page).getNextStartedActivity()) != null);
        // The regex strips everything up to the last dot, which leaves the bare class name.
        assertEquals("ViewerLiveActivity", room[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Entering the room also registers me as a viewer in the backend.
        assertTrue(Room.all(backend).get(anchor.id).viewers.contains(me.id));
    }

    /** The profile's fields through the app's pickers, and the nickname rules. */
    @Test
    public void editProfileSavesTheFieldsAndRefusesABadNickname() {
        Activity main = loginToMain();
        User me = me();
        Activity edit = open(main, mineTab(main), "tvEdit");
        View nick = view(edit, "itemNickname");
        waitUntil(() -> me.nickname.equals(text(nick, "etContent")));

        // A nickname containing @ is refused on save with the illegal-string toast.
        type(nick, "etContent", "坏@名字");
        click(edit, "tvSave");
        assertEquals(app().getString(com.sellaza.app.R.string.tips_illegal_string), ShadowToast.getTextOfLatestToast());

        type(nick, "etContent", "新名字");
        click(edit, "itemSex");
        // Picker indexes: sex index 1 saves as 2, height index 20 as 170 cm, and location indexes
        // 2 and 1 as 深圳市, as the asserts below check.
        pick(1);
        click(edit, "itemHeight");
        pick(20);
        click(edit, "itemLocation");
        pick(2, 1);
        // Career is chosen on its own screen in two steps, first 教育 and then 教师.
        Activity career = open(edit, "itemCareer");
        waitUntil(() -> withText(career, "教育") != null);
        withText(career, "教育").performClick();
        waitUntil(() -> withText(career, "教师") != null);
        withText(career, "教师").performClick();
        // The career screen's result code and intent are handed to the edit screen by hand,
        // matched to the intent the edit screen started it with.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(career).getResultCode(), shadowOf(career).getResultIntent());
        assertEquals("教师", text(view(edit, "itemCareer"), "tvContent2"));
        click(edit, "tvSave");

        // The test waits until the nickname changes in the backend, then reads the other saved
        // fields from the same user and profile.
        waitUntil(() -> "新名字".equals(me.nickname));
        MineModule.Profile p = MineModule.profile(me);
        assertEquals(2, me.sex);
        assertEquals("170 cm", p.height);
        assertEquals("深圳市", p.city);
        assertEquals("教师", p.occupation);
    }

    /** Interest tags and the signature, each on its own screen. */
    @Test
    public void interestTagsAndSignatureAreSaved() {
        Activity main = loginToMain();
        MineModule.Profile p = MineModule.profile(me());
        Activity edit = open(main, mineTab(main), "tvEdit");
        waitUntil(() -> me().nickname.equals(text(view(edit, "itemNickname"), "etContent")));
        Activity tags = open(edit, "itemTag");
        waitUntil(() -> withText(tags, "篮球") != null);
        // Two tags are chosen, and the test expects them saved as ids 12 and 14 in that order.
        for (String tag : new String[]{"篮球", "游泳"}) {
            withText(tags, tag).performClick();
            // the list binds again on the next frame, which collects the chosen tags
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Save is a menu item, so it is clicked through the shadow's clickMenuItem.
        shadowOf(tags).clickMenuItem(id("tvSave"));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(java.util.Arrays.asList("12", "14"), p.tagIds);

        Activity sign = open(edit, "itemSign");
        type(sign, "etSign", "你好");
        shadowOf(sign).clickMenuItem(id("tvSave"));
        // The signature screen's result goes back to the edit screen by hand, just as the career
        // screen's did.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        // The signature is awaited in the backend only after the edit screen's own tvSave.
        type(view(edit, "itemNickname"), "etContent", "小明");
        click(edit, "tvSave");
        waitUntil(() -> "你好".equals(p.sign));
    }

    /** A new avatar from Android's picker, uploaded and served back. */
    @Test
    public void avatarFromThePickerIsUploaded() throws Exception {
        Activity main = loginToMain();
        User me = me();
        // Camera and storage are granted before the picker is opened from the avatar dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity edit = open(main, mineTab(main), "tvEdit");
        waitUntil(() -> me.nickname.equals(text(view(edit, "itemNickname"), "etContent")));
        click(edit, "headImage");
        tap(latestDialog(), "btnAlbum");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // An 8 by 8 RGB image written as JPEG, so the upload carries real JPEG bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        pickImage(edit, jpeg.toByteArray());

        // Waits until the backend user's avatar holds a non-empty address.
        waitUntil(() -> !me.avatar.isEmpty());
        byte[] served = readAll(new URL(me.avatar));
        // The served file starts with 0xFF 0xD8, the JPEG start-of-image marker, which shows the
        // picked bytes reached the server.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, java.util.Arrays.copyOf(served, 2));
    }

    /** Photos added to the album through the picker, then deleted. */
    @Test
    public void albumAddsAndDeletesPhotos() throws Exception {
        Activity main = loginToMain();
        User me = me();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity edit = open(main, mineTab(main), "tvEdit");
        // ivPhoto1 on the edit screen opens the album screen.
        Activity album = open(edit, "ivPhoto1");
        androidx.recyclerview.widget.RecyclerView list = view(album, "rv_album");
        waitUntil(() -> withText(album, "+ 添加照片") != null);
        withText(album, "+ 添加照片").performClick();
        // Any bytes will do here, because only the counts of photos are checked.
        pickImage(album, new byte[]{1, 2, 3});
        MineModule.Profile p = MineModule.profile(me);
        // Both counts must settle: one photo in the backend and two items in the album list.
        waitUntil(() -> p.photos.size() == 1 && list.getAdapter().getItemCount() == 2);

        // Edit mode shows a delete icon on the photo, and the delete is then confirmed in a dialog
        // fragment.
        click(album, "tv_edit");
        waitUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        tap(list.getLayoutManager().findViewByPosition(0), "iv_delete");
        tap(dialogFragmentView(album), "tv_delete");
        waitUntil(() -> p.photos.isEmpty());
    }

    /** My avatar and a tapped photo full screen from my home page. */
    @Test
    public void avatarAndPhotosShowFullScreen() {
        Activity main = loginToMain();
        User me = me();
        // The avatar and two photos are set before the page opens, so the page shows them when it
        // first loads.
        me.avatar = backend.baseUrl() + "/media/file?name=a";
        MineModule.profile(me).photos.put("1", backend.baseUrl() + "/media/file?name=p1");
        MineModule.profile(me).photos.put("2", backend.baseUrl() + "/media/file?name=p2");
        Activity myPage = open(main, mineTab(main), "ivAvatar");
        waitUntil(() -> me.nickname.equals(text(myPage.getWindow().getDecorView(), "tvUserName")));
        Activity photos = open(myPage, "ivUserHead");
        // Tapping the avatar opens a picture viewer holding a PhotoFragment, and back finishes it.
        waitUntil(() -> fragmentView(photos, "PhotoFragment") != null);
        click(photos, "iv_back");
        assertTrue(photos.isFinishing());

        androidx.recyclerview.widget.RecyclerView rv = view(myPage, "rvPhoto");
        // Position 1 is the second photo, and the viewer must open on that same index.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null);
        tap(rv.findViewHolderForAdapterPosition(1).itemView, "iv_photo");
        Activity second = next(myPage);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) view(second, "vp_pager")).getCurrentItem());
    }

    /** Answers the picker the app opened with an image file of these bytes. */
    private static void pickImage(Activity a, byte[] bytes) throws Exception {
        // The bytes go into a temporary file whose file URI is the picker's answer; the call fails
        // if the last activity started for a result is absent or is not an ACTION_GET_CONTENT
        // request.
        File f = File.createTempFile("pick", ".jpg");
        Files.write(f.toPath(), bytes);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static byte[] readAll(URL url) throws Exception {
        try (java.io.InputStream in = url.openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read signals the end of the stream with -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Takes a view rather than an activity, so it can type into a field inside a row such as
     * itemNickname.
     */
    private static void type(View root, String idName, String text) {
        ((android.widget.TextView) root.findViewById(id(idName))).setText(text);
    }
}
