package com.sellaza.app.outroom.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellaza.app.AppTestSupport;
import com.sellaza.backend.User;
import com.sellaza.base.helper.UserInfoManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the Mine tests share: the logged-in user, the Mine tab, views of fragments and dialogs, pickers. */
abstract class MineTestBase extends AppTestSupport {


    /** The logged-in user, as the backend has it. */
    static User me() {
        return backend.store.users().byId(UserInfoManager.INSTANCE.getUserId());
    }

    /** The Mine tab of the main screen once it shows the profile. */
    static View mineTab(Activity main) {
        click(main, "rlMine");
        View[] root = new View[1];
        waitUntil(() -> (root[0] = fragmentView(main, "MineFragment")) != null && !text(root[0], "tvName").isEmpty());
        return root[0];
    }

    static View fragmentView(Activity a, String simpleName) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    static String text(View root, String idName) {
        return ((TextView) root.findViewById(id(idName))).getText().toString();
    }

    static void tap(View root, String idName) {
        View v = root.findViewById(id(idName));
        assertNotNull("no view " + idName, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen a tap on idName (in root, a view of from) starts. */
    static Activity open(Activity from, View root, String idName) {
        tap(root, idName);
        return next(from);
    }

    static Activity open(Activity from, String idName) {
        return open(from, from.getWindow().getDecorView(), idName);
    }

    /** The content of the dialog fragment on the screen. */
    static View dialogFragmentView(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog on " + a);
    }

    static View latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Turns the wheels of the picker on the screen to values (as a user does) and confirms. */
    static void pick(int... values) {
        View root = latestDialog();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        collect(root, TextView.class, texts);
        String ok = app().getString(android.R.string.ok);
        for (TextView t : texts) {
            if (ok.contentEquals(t.getText())) {
                t.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView of a with exactly this text, or null. */
    static TextView withText(Activity a, String text) {
        java.util.List<TextView> texts = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if (text.contentEquals(t.getText()) && t.isShown()) {
                return t;
            }
        }
        return null;
    }

    /** The list row that shows text, or null. */
    static View rowOf(Activity a, String text) {
        View v = withText(a, text);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A user's pull-up on a list to load more. */
    static void pullUp(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {500, 480, 100, 100};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0);
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T> void collect(View v, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(v)) {
            out.add((T) v);
        }
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
