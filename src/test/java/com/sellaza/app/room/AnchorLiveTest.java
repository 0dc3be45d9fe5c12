package com.sellaza.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellaza.app.AppTestSupport;
import com.sellaza.app.fragment.SecretFragmentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The anchor's jobs from the main screen: Mine, the start-live button, the real-name check, a broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLiveTest extends AppTestSupport {

    /** From the main screen through Mine's start-live button and the real-name form to the preparation page. */
    static LiverLiveActivity toPreparation() {
        Activity main = loginToMain();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(main, "rlMine");
        click(main, "ivStartLive");
        DialogFragment choose = dialog((FragmentActivity) main, SecretFragmentDialog.class);
        choose.getDialog().findViewById(id("iv_start_live")).performClick();
        Activity auth = next(main);
        type(auth, "etName", "张三");
        type(auth, "etIdCard", "11010519491231002X");
        type(auth, "etInputPhone", "13800138000");
        click(auth, "btnConfirm");
        waitUntil(auth::isFinishing);
        shadowOf(main).receiveResult(auth.getIntent(), shadowOf(auth).getResultCode(), null);
        return (LiverLiveActivity) next(main);
    }

    static DialogFragment dialog(FragmentActivity a, Class<?> type) {
        DialogFragment[] found = new DialogFragment[1];
        waitUntil(() -> (found[0] = find(a.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0];
    }

    private static DialogFragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return (DialogFragment) f;
            DialogFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Job 42 and 66: a room after the real-name check, then the broadcast starts (the pusher refuses: no licence). */
    @Test
    public void startsBroadcastFromMine() {
        LiverLiveActivity live = toPreparation();
        type(live, "liveTitle", "晚间直播");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(live, "startLive");
        waitUntil(() -> "直播推流异常，错误码-->-5".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(live, "ivCloseRoom").getVisibility());
        assertTrue(live.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.sellaza.app.room.fragment.LiverLiveFragment && f.isAdded()));
    }
}
