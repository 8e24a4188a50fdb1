/*
 * Receives the billing product details for the premium dialog and fills its plan list. On an OK
 * response the products are appended to the fragment's productList and run() is sent to the UI
 * thread. run() expects the monthly product at index 0 and the yearly one at index 1. It builds
 * the two adapter rows and hides the progress bar. Any other response only calls the fragment
 * listener's onFailed, which leaves the list empty and the progress bar showing.
 */
package app.ui.dialogs;

import android.view.View;

import billing.ProductDetailsListener;
import billing.ProductInfo;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class PremiumProductDetailsListener implements ProductDetailsListener, Runnable {

    public final PremiumFragment fragment;

    public PremiumProductDetailsListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductInfo> products) {
        if (billingResult.getResponseCode() != BillingResponseCode.OK) {
            fragment.listener.onFailed();
            return;
        }
        fragment.productList.addAll(products);
        // runOnUiThread runs run() at once when already on the UI thread and otherwise posts it
        // there, so the views change on the UI thread either way.
        fragment.requireActivity().runOnUiThread(this);
    }

    @Override
    public void run() {
        ProductInfo monthly = fragment.productList.get(0), yearly = fragment.productList.get(1);
        // Percent saved by paying yearly instead of twelve months. For example, monthly 4990000
        // and yearly 39990000 micros give (59880000 - 39990000) / 59880000 = 0.332, which rounds
        // to 33.
        long saving = Math.round(100.0 * (12 * monthly.priceMicros - yearly.priceMicros) / (12 * monthly.priceMicros));
        fragment.adapter.items.add(new String[]{monthly.title, monthly.formattedPrice});
        fragment.adapter.items.add(new String[]{yearly.title + " - " + fragment.saveLabel + " " + saving + "%",
                yearly.formattedPrice + " / " + fragment.yearLabel});
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
