/*
 * Shared base for the dialog tests. Before each test it empties PlayBillingClient's static
 * purchase list and starts a fresh BaseActivity. Its helpers click a view and then idle the main
 * looper, fetch a dialog by its tag, and check the AppLog lines captured by ShadowLog.
 */
package app.ui.dialogs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import activities.BaseActivity;

import billing.PlayBillingClient;

import logging.AppLog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public abstract class DialogTest {

    public ActivityController<BaseActivity> controller;
    public BaseActivity activity;

    @Before
    public void start() {
        // The list is static, so purchases placed by one test would otherwise carry over into the
        // next.
        PlayBillingClient.placedPurchases.clear();
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        activity = controller.get();
    }

    public <T> T open(int buttonId, String tag) {
        click(activity.findViewById(buttonId));
        // The cast is unchecked, so a wrong tag gives the caller null, and a wrong type only fails
        // with a ClassCastException at the caller's assignment.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        // Runs everything queued on the main looper, such as the transaction committed by show(),
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean logged(String start) {
        return ShadowLog.getLogsForTag(AppLog.TAG).stream().anyMatch(log -> log.msg.startsWith(start));
    }
}
