/*
 * A Robolectric test that launches the manifest's launcher activity with StandIn as a JUnit rule.
 * It taps the views named in the click system property, printing each result, then prints the
 * visible view tree and writes a PNG of the decor view. StandIn.settle() runs after setup and
 * after each tap, so pending network answers and worker threads finish before the next step reads
 * the screen. The device is 360x640 dp at xhdpi with native graphics, so drawing produces real
 * pixels.
 */
package com.melvozo.zl;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app on the host: starts the backend stand-in on this machine, points NetInterface at
 * it, resolves the LAUNCHER activity from the manifest, runs it under Robolectric, optionally clicks
 * views, prints its view tree and writes a PNG screenshot.
 * Run: mvn -q test -Dtest=LaunchApp [-Dclick=button,button] [-Dscreenshot=target/screenshot.png]
 * (the name does not match surefire's default *Test pattern, so plain `mvn test` skips it)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /**
     * JUnit runs the rule's before() ahead of launch() and its after() once it ends, so the
     * backend and stored token exist before the activity starts.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        // Finds the activity answering MAIN/LAUNCHER in this package; if there is none, the test
        // fails before building anything.
        ResolveInfo info = ctx.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no LAUNCHER activity in the manifest");
        intent.setClassName(ctx, info.activityInfo.name);
        // The activity class must be on the test classpath, and asSubclass throws if the manifest
        // entry is not an Activity.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume before the first settle;
        // the try block closes the controller when the test finishes.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup()) {
            StandIn.settle();
            Activity activity = controller.get();
            // An unset property yields one empty name, which is skipped. For example, -Dclick=a,b
            // taps #a and then #b, settling after each.
            for (String name : System.getProperty("click", "").split(",")) {
                if (name.isEmpty()) continue;
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                System.out.println("click #" + name + ": " + activity.findViewById(id).performClick());
                StandIn.settle();
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("Launched " + cls.getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
            dump(decor, "");
            // The bitmap matches the decor view's measured size; createBitmap throws if either
            // dimension is 0.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // A relative path resolves against the working directory, and its folder must already
            // exist for FileOutputStream.
            File png = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png + " (" + png.length() + " bytes)");
        }
    }

    /**
     * Prints one line per visible view, depth first, indented two spaces per level. Each line
     * holds the class name, the #id entry name, the quoted text, and [left,top widthxheight]
     * relative to the parent. A view that is not VISIBLE is skipped together with its whole
     * subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id without a resource name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
