package com.cysarix.onlineschool.ui.curriculum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.onlineschool.StandIn;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** What the course and study tests do on screens: start them as callers do, find and tap rows. */
public final class Ui {
    private Ui() {
    }

    /** Waits for the next screen of the class started from the activity, skipping others. */
    public static Intent started(Activity from, Class<?> cls) throws InterruptedException {
        StandIn.waitFor(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && !i.getComponent().getClassName().equals(cls.getName())) shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Taps the main screen's tab button and gives the view of its fragment of the class. */
    public static View tab(Activity main, int button, Class<?> fragment) {
        main.findViewById(button).performClick();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    /** The list of the screen's fragment of the class, once it has more than one row. */
    public static RecyclerView list(Activity page, Class<?> fragment, int listId) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        StandIn.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                if (fragment.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(listId);
            }
            return list[0] != null && list[0].getAdapter().getItemCount() > 1;
        });
        return list[0];
    }

    /** Lets a calling screen run the app's start helper and opens the screen it asks for. */
    public static <T extends Activity> T open(Class<T> cls, Consumer<Activity> startsIt) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        startsIt.accept(caller);
        T activity = Robolectric.buildActivity(cls, shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps a row, a second after the last tap (rows share the one-second double-tap guard). */
    public static void tap(RecyclerView rv, int position) throws InterruptedException {
        Thread.sleep(1000);
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view childId of the first row showing the text (the row itself when childId is 0). */
    public static void tapRow(RecyclerView rv, String text, int childId) throws InterruptedException {
        Thread.sleep(1000);
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(pos);
            View target = vh == null ? null : childId == 0 ? vh.itemView : vh.itemView.findViewById(childId);
            if (target != null && shows(vh.itemView, text)) {
                target.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the visible text view under the root that shows the text. */
    public static void tapText(View root, String text) {
        TextView found = find(root, text);
        if (found == null) throw new AssertionError("nothing shows " + text);
        found.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a visible text view under the view shows the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
