/*
 * Callbacks for the billing connection finishing setup and for it dropping.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {
    void onSetupFinished(BillingResult billingResult);
    void onDisconnected();
}
