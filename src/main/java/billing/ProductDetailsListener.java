/*
 * Receives the result and the products found by a product details query.
 */
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductInfo> products);
}
