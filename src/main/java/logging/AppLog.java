/*
 * Writes all app logs under the single tag AppLog, which the tests read back through ShadowLog.
 * error prefixes the message with the activity's runtime class name when an activity is given.
 * exception also logs the stack trace.
 */
package logging;

import android.util.Log;

import activities.BaseActivity;

import com.android.billingclient.api.Purchase;

public final class AppLog {

    public static final String TAG = "AppLog";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, BaseActivity activity) {
        Log.e(TAG, activity == null ? message : activity.getClass().getName() + ": " + message);
    }

    public static void exception(Exception e) {
        Log.e(TAG, e.toString(), e);
    }

    public static void recordPurchase(Purchase purchase) {
        Log.i(TAG, "Purchase: " + purchase.getProducts() + " order " + purchase.getOrderId()
                + " state " + purchase.getPurchaseState());
    }
}
