package com.bravetor.haberciGalatasaray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.bravetor.haberciGalatasaray.activity.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/** Starts the servers' replacement and runs the app's tasks on a paused executor. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final PausedExecutorService tasks = new PausedExecutorService();
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

    @BeforeClass
    public static void servers() throws Exception {
        StubServer.start();
    }

    @Before
    public void pauseTasks() {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the app's tasks and the main thread's work until none is left. */
    protected void settle() {
        do {
            tasks.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (tasks.hasQueuedTasks());
    }

    /** Settles until done holds; other threads (players, loaders) get up to five seconds. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            settle();
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The user comes back to the activity from the screen above it. */
    protected void comeBack(Activity activity) {
        controllers.get(activity).pause().resume();
        settle();
    }

    protected Main main() {
        return start(Main.class, null);
    }

    /** Starts the activity that from started last, as Android would, checking its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.itemlist);
    }

    protected static List<String> labels(Activity activity) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list(activity).getCount(); i++) labels.add(list(activity).getItemAtPosition(i).toString());
        return labels;
    }

    /** Clicks the view with that id, then lets the work it started finish. */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Clicks the button that shows text, failing when there is none or it is bound to nothing. */
    protected static void press(Activity activity, String text) {
        assertTrue(text, press(activity.getWindow().getDecorView(), text));
    }

    private static boolean press(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (press(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    protected static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
