package com.melvozo.zl.home.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvozo.zl.R;
import com.melvozo.zl.StandIn;
import com.melvozo.zl.base.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** What the bargain and free-meal tests do on a screen: tap as a user, read texts, rows and dialogs. */
public final class Screen {

    private Screen() {
    }

    /**
     * A user's tap, later than the click filters' 500 ms. The clock moves without a layout pass, so
     * the row tapped is still the one the test looked at.
     */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        if (!view.performClick()) {
            throw new AssertionError("not clickable: " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void until(BooleanSupplier condition) {
        StandIn.until(condition);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The program from its start: MainActivity, then the cell of MixboxFragment's grid (the 爆品 tab
     * of the home page) that shows this name is tapped. Returns the Intent that cell started.
     */
    public static Intent fromMixboxGrid(String name) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View[] cell = new View[1];
        until(() -> {
            View grid = main.findViewById(R.id.rv_cate);
            cell[0] = grid == null ? null : text(grid, name);
            return cell[0] != null;
        });
        tap((View) cell[0].getParent());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the grid started nothing", intent);
        // the home page's own late answers (location, EventBus) stay out of the rest of the test
        controller.pause().stop().destroy();
        return intent;
    }

    /** The next Intent the activity started (as Robolectric records them), checked to be for cls. */
    public static Intent next(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first view under root that shows exactly this text. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last, or null. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static View dialogView(int id) {
        return dialog().findViewById(id);
    }

    /** A view of the popup window shown last (the pay and share choices), or null. */
    public static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(id);
    }

    /** Rows in the list's adapter (-1 before it has one). */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The view at adapter position, after the list is laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }
}
