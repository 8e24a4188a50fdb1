package callbacks;

import com.android.billingclient.api.BillingResult;

import logging.AppLog;

/**
 * Handles the answer to an acknowledge request by logging its response code through AppLog, and
 * does nothing else.
 */
public final class AcknowledgeCallback {

    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        AppLog.info("Acknowledge purchase: response " + billingResult.getResponseCode());
    }
}
