/*
 * Dispatches a click by action number. The only case handled is RESTORE_PURCHASES with a
 * PremiumFragment target, which asks that fragment's billing client to query purchases.
 */
package listeners;

import android.view.View;

import app.ui.dialogs.PremiumFragment;

/** The app's click listener for numbered actions on a target. */
public final class ClickActionListener implements View.OnClickListener {

    public static final int RESTORE_PURCHASES = 1;

    public final int action;
    public final Object target;

    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any other action, or a target of another type, makes the click do nothing.
        if (action == RESTORE_PURCHASES && target instanceof PremiumFragment) {
            ((PremiumFragment) target).billingClient.queryPurchases();
        }
    }
}
