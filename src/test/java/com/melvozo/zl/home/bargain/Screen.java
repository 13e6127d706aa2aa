package com.melvozo.zl.home.bargain;

import static com.melvozo.zl.StandIn.until;
import static com.melvozo.zl.Ui.tap;
import static com.melvozo.zl.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvozo.zl.R;
import com.melvozo.zl.base.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** How the bargain and free-meal tests reach their screens and check the next one started. */
public final class Screen {

    private Screen() {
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
}
