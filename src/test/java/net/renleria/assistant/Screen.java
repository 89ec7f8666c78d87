package net.renleria.assistant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a screen shows: its activity and the texts of its visible views, in layout order; and what
 * the user does on it (taps, typing, pop-ups, screens it starts for a result).
 */
public final class Screen {

    private Screen() {
    }

    public static String text(Activity activity) {
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** What the view of the given id shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the screen shows, printed with the calls the backend stand-in had no route for. */
    public static String show(Activity activity) {
        String shown = text(activity);
        System.out.println(shown);
        System.out.println("unrouted: " + Run.backend("GET", "/__stub/unrouted", null));
        return shown;
    }

    public static void tap(Activity a, int id) {
        try {
            Thread.sleep(1000); // the screens drop a second tap within a second
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        a.findViewById(id).performClick();
        Run.idle(300);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(View v) {
        assertTrue("not shown", v != null);
        v.performClick();
        Run.idle(300);
    }

    /** Taps the view with this id on the pop-up last shown. */
    public static void tapPopup(int id) {
        Run.idle(500);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Run.idle(800);
    }

    /** The view of the given id in the dialog shown last that holds it. */
    public static View dialogView(int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.getWindow() != null && d.getWindow().getDecorView().findViewById(id) != null) {
                return d.getWindow().getDecorView().findViewById(id);
            }
        }
        return null;
    }

    /** The text view showing the text, below the given view (lists laid out first). */
    public static TextView find(View root, String text) {
        if (root instanceof RecyclerView) layout(root);
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The view the user taps for what the given view shows: it or a view in it that takes taps, else the nearest around it. */
    public static View tappable(View v) {
        View below = tappableBelow(v);
        if (below != null) return below;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.hasOnClickListeners()) return p;
        }
        return null;
    }

    private static View tappableBelow(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = tappableBelow(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Lays the view (a list) out on a phone screen's width, as tall as its rows. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The screen the given one started for a result (taken as a result, not followed as the next screen). */
    public static Intent startedForResult(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // taken as a result, not followed
        }
        return intent;
    }

    /** A small picture of the given size on the device, as the gallery holds one. */
    public static File picture(String name, int width, int height) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
