/*
 * Drives one manual launch from system properties. start chooses a host and hands it to
 * hostFragment or showDialog, or builds the requested activity, and then settle runs the main
 * looper before anything is read. A fragment or dialog name takes precedence over an activity
 * name, and when both a fragment and a dialog are given only the fragment is used. rootViews finds
 * the shown windows, printTexts walks each tree for visible text, and writePng draws that same
 * list, in the same order, onto one bitmap. The helpers share no state beyond the activity and the
 * root list passed along.
 */
package com.frmi.imrf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yr.apistub.ApiStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric (not a test of the suite; its name keeps it out of the default
 * test run). Robolectric creates the Application from the manifest; this starts the API stand-in,
 * launches the launcher, or the activity / fragment / dialog named by the system properties, lets
 * the main looper settle, prints the visible texts of every window and writes a PNG of the screen.
 *
 * <pre>
 * mvn -q -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false \
 *     [-Dstart.activity=CLASS | -Dstart.fragment=CLASS | -Dstart.dialog=CLASS] \
 *     [-Dstart.extras="key=text,key=int:5,key=long:7,key=bool:true"] [-Dstart.wait=3000] \
 *     [-Dstart.out=target/start/screen.png]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        ApiStub stub = ApiStub.get();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("[start] API stand-in at " + stub.baseUrl() + ", application " + app.getClass().getName());

        // Parsed once and used both as fragment arguments and as activity intent extras; the
        // dialog path never receives it.
        Bundle extras = parseExtras(System.getProperty("start.extras", ""));
        Activity activity;
        String activityName = System.getProperty("start.activity", "");
        String fragmentName = System.getProperty("start.fragment", "");
        String dialogName = System.getProperty("start.dialog", "");
        if (!fragmentName.isEmpty() || !dialogName.isEmpty()) {
            // Fragments and dialogs need a host, so a bare FragmentActivity is built and fully set
            // up first; setup() takes it through create, start and resume.
            activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            if (!fragmentName.isEmpty()) {
                hostFragment((FragmentActivity) activity, fragmentName, extras);
            } else {
                showDialog(activity, dialogName);
            }
        } else {
            Intent intent;
            if (activityName.isEmpty()) {
                // With no activity named, the manifest's launcher intent is used; if the package
                // has no launcher activity this returns null and putExtras below throws
                // NullPointerException.
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                intent = new Intent(app, Class.forName(activityName));
            }
            intent.putExtras(extras);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
        }
        // Defaults to 3000 ms when start.wait is unset; Long.getLong also returns the default when
        // the property is not a parsable number.
        settle(Long.getLong("start.wait", 3000L));

        List<View> roots = rootViews(activity);
        System.out.println("[start] screen " + activity.getClass().getName() + " (" + roots.size() + " window(s))");
        for (View root : roots) {
            System.out.println("[start] window " + root.getClass().getSimpleName());
            printTexts(root, "  ");
        }
        // Made absolute so the printed path is complete whatever the working directory is.
        File out = new File(System.getProperty("start.out", "target/start/screen.png")).getAbsoluteFile();
        writePng(activity, roots, out);
        System.out.println("[start] screenshot " + out);
    }

    /**
     * Needs a no-argument constructor. A DialogFragment is shown in its own window under tag
     * "start". Any other fragment is added into the content view with commitNow, so it is attached
     * before settle runs.
     */
    private static void hostFragment(FragmentActivity host, String name, Bundle extras) throws Exception {
        Fragment fragment = (Fragment) Class.forName(name).getDeclaredConstructor().newInstance();
        fragment.setArguments(extras);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(host.getSupportFragmentManager(), "start");
        } else {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "start").commitNow();
        }
    }

    /**
     * getConstructor matches parameter types exactly, so a public (Activity) constructor is tried
     * first and then a (Context) one, and the first that exists is used; a dialog declaring only
     * (Context) gets NoSuchMethodException on the first attempt and is built by the second.
     */
    private static void showDialog(Activity host, String name) throws Exception {
        Class<?> type = Class.forName(name);
        Dialog dialog = null;
        for (Class<?> param : new Class<?>[]{Activity.class, Context.class}) {
            try {
                dialog = (Dialog) type.getConstructor(param).newInstance(host);
                break;
            } catch (NoSuchMethodException ignored) {
                // try the next constructor form
            }
        }
        // Reached only when neither constructor exists; other reflection failures, such as an
        // exception thrown inside the constructor, propagate unchanged.
        if (dialog == null) {
            throw new IllegalArgumentException(name + " has no constructor taking an Activity or a Context");
        }
        dialog.show();
    }

    /** Runs posted work and network replies on the main looper for the given time. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // idle() runs only what is already queued, so the 20 ms sleeps give work posted from other
        // threads time to arrive; the body runs at least once, so start.wait=0 still gives one
        // pass.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // One last pass drains anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Splits on commas, so a value cannot contain a comma, and pairs with no '=' or with '=' first
     * are skipped; an empty spec gives an empty Bundle. The prefix picks the type: "a=int:5" puts
     * int 5, "b=bool:yes" puts false because parseBoolean accepts only "true", and "c=hello" stays
     * a String. A malformed number throws NumberFormatException.
     */
    private static Bundle parseExtras(String spec) {
        Bundle extras = new Bundle();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.startsWith("int:")) {
                extras.putInt(key, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("long:")) {
                extras.putLong(key, Long.parseLong(value.substring(5)));
            } else if (value.startsWith("bool:")) {
                extras.putBoolean(key, Boolean.parseBoolean(value.substring(5)));
            } else {
                extras.putString(key, value);
            }
        }
        return extras;
    }

    /** The window roots, bottom first: the activity's, then any dialog or popup shown over it. */
    private static List<View> rootViews(Activity activity) {
        List<View> roots = new ArrayList<>();
        try {
            // WindowManagerGlobal is a hidden platform class, so its instance and methods are
            // reached by reflection.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Method names = global.getMethod("getViewRootNames");
            Method root = global.getMethod("getRootView", String.class);
            for (String name : (String[]) names.invoke(instance)) {
                View view = (View) root.invoke(instance, name);
                // Windows that exist but are not shown, such as a dismissed dialog's, are left
                // out.
                if (view != null && view.isShown()) {
                    roots.add(view);
                }
            }
        } catch (ReflectiveOperationException e) {
            System.out.println("[start] window list unavailable: " + e);
        }
        // Falls back to the activity's decor view when reflection fails or no window is shown, so
        // callers always get at least one root.
        if (roots.isEmpty()) {
            roots.add(activity.getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Depth-first walk that returns at any view not shown, so hidden subtrees are skipped
     * entirely; the indent is passed on unchanged, so every line of one window has the same
     * indent.
     */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            // An empty EditText prints its hint in parentheses instead: a hint of "Phone" prints
            // "(Phone)". Other empty text views print nothing.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                // Newlines become spaces so each text stays on one output line.
                System.out.println("[start] " + indent + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    /** Draws every window onto one screen-sized bitmap, dimming behind dialogs that ask for it. */
    private static void writePng(Activity activity, List<View> roots, File out) throws Exception {
        // The canvas has the display's size, not the activity's, so a window smaller than the
        // screen is placed below by its gravity.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            WindowManager.LayoutParams params = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) root.getLayoutParams() : null;
            if (params != null && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Paints translucent black over everything drawn so far; dimAmount 0.6 gives alpha
                // (int)(0.6 * 255) = 153. Because roots come bottom first, a dialog dims the
                // windows under it but not itself.
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int x = 0;
            int y = 0;
            if (params != null && root.getWidth() < width) {
                int horizontal = params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                // Left and right gravity pin the window to an edge; any other value centers it, so
                // a 600-pixel-wide dialog on a 1080-pixel screen lands at x = (1080 - 600) / 2 =
                // 240.
                x = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? width - root.getWidth() : (width - root.getWidth()) / 2;
            }
            if (params != null && root.getHeight() < height) {
                int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Full-height windows, and any window without window layout params, stay at y = 0.
                y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? height - root.getHeight() : (height - root.getHeight()) / 2;
            }
            // save and restore keep one window's translation from shifting the next.
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = out.getParentFile();
        // Creates missing parent directories; a path with no parent, or one whose parent already
        // exists, needs nothing.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
