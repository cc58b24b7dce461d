/*
 * Launches the game from its manifest launcher intent under Robolectric, then replays each
 * whitespace-separated word of the calls property: "wait:N" advances real and looper time
 * together, and any other word reflectively invokes that public no-argument method on the current
 * activity from a fresh thread. After each call the main looper is drained, any new toast is
 * printed, and an activity the call started becomes the target of the calls after it. At the end
 * it prints the visible texts of whichever activity is current. The toastsSeen counter is the only
 * state shared between steps, so toasts are printed once even though several steps check for them.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the game as its hosts would: Android launches the launcher activity, then each word of
 * -Dcalls is a call from the game's scripts, on a thread of its own (wait:N lets N seconds pass).
 * Run it with mvn -B test -Dtest=Start -Dcalls="ADShowNative ADShowNative NoCash".
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * How many toasts have been printed so far; printToasts compares it with Robolectric's running
     * count, so two toasts shown between checks print only the later one's text.
     */
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to stdout, so the app's own logs appear between the
        // printed "> call" lines.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, and launch then fails with a
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(launch);
        // With the property unset, "" splits into one empty word, which the isEmpty check skips,
        // leaving just the launch and the final print; for example "ADShowNative wait:3 NoCash"
        // makes three steps.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.startsWith("wait:")) {
                // wait:3 gives 3000 ms, so 30 rounds each sleep 100 ms and advance the main
                // looper's clock by 100 ms, letting delayed posts fire in order with their toasts
                // printed as they appear; wait:0 does nothing, and a non-number after the colon
                // throws NumberFormatException.
                for (int ms = Integer.parseInt(call.substring(5)) * 1000; ms > 0; ms -= 100) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    printToasts();
                }
            } else if (!call.isEmpty()) {
                System.out.println("> " + call);
                // Unity calls from its own thread, which has no looper.
                final Activity game = activity;
                Thread thread = new Thread(() -> {
                    try {
                        // getMethod finds only public methods, inherited ones included, that take
                        // no arguments; any failure is thrown on this thread, so it ends that
                        // thread alone and join still returns.
                        game.getClass().getMethod(call).invoke(game);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
                thread.start();
                // Waiting for the call to return means everything it posted to the main looper is
                // already queued when idle runs.
                thread.join();
                // Runs only work that is due at the current looper time; delayed posts wait for a
                // later wait:N.
                shadowOf(Looper.getMainLooper()).idle();
                printToasts();
                // Robolectric records a started activity without creating it, so launch builds it
                // here; this also takes the intent off the queue, so it is handled once.
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null) {
                    activity = launch(started);
                }
            }
        }
        System.out.println("Shown in " + activity.getClass().getSimpleName() + ":");
        printTexts(activity.getWindow().getDecorView());
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component, so an implicit intent fails with a NullPointerException,
        // and asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible, so it is
        // on screen before any call reaches it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        printToasts();
        return activity;
    }

    private void printToasts() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden or closed ad
        // leaves its texts out.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Depth-first in child order, so texts print in the order the views were added.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
