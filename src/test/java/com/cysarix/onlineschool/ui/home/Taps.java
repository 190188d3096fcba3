package com.cysarix.onlineschool.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysarix.onlineschool.StandIn;
import com.cysarix.onlineschool.ui.login.HomeWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What a user's finger does in the home tests: tap a list row or a view in it; the screen each tap opened. */
final class Taps {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Taps() {
    }

    /** Starts a screen with the intent its caller builds (null: none). */
    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes the screens a test opened, so that none of them still answers events in the next test. */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        OPENED.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The row at an adapter position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(w, View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user takes a second before the next tap (taps on one control within a second count as one). */
    static void aSecondLater() throws InterruptedException {
        Thread.sleep(1000);
    }

    /** A tap on a view, then the main loop runs (ButterKnife's click guard opens again there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of data a list holds (not counting its header, empty or loading rows). */
    static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static void tap(RecyclerView list, int position, int viewId) {
        View row = row(list, position);
        click(viewId == 0 ? row : row.findViewById(viewId));
    }

    /** The address an intent asks HomeWebActivity to show. */
    static String webUrl(Intent intent) throws ReflectiveOperationException {
        java.lang.reflect.Field url = HomeWebActivity.WebBean.class.getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(intent.getSerializableExtra("webBean"));
    }

    /** The screen started next, once a reply has started one. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return started(activity);
    }

    /** The last screen the activity started since the previous call (null if none). */
    static Intent started(Activity activity) {
        Intent last = null;
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }
}
