/* Stand-in for Google Play's billing service, which can't be had here: it answers unpaid
 * unless a test's own call has placed a purchase in placedPurchases. */
package billing;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import callbacks.AcknowledgeCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBillingClient {

    public static final int OK = 0, USER_CANCELED = 1;

    public static final ProductInfo[] CATALOGUE = {
            new ProductInfo("monthly", "Monthly", "$4.99", 4990000),
            new ProductInfo("yearly", "Yearly", "$39.99", 39990000)};

    public static final List<Purchase> placedPurchases = new ArrayList<>();

    public final PurchaseUpdateListener purchaseUpdateListener;
    public boolean ready;

    public PlayBillingClient(FragmentActivity activity, PurchaseUpdateListener purchaseUpdateListener) {
        this.purchaseUpdateListener = purchaseUpdateListener;
    }

    public static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public void startConnection(ConnectionListener listener) {
        ready = true;
        listener.onSetupFinished(result(OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetails(ProductQuery query, ProductDetailsListener listener) {
        List<ProductInfo> found = new ArrayList<>();
        for (ProductQuery.Product product : query.productList) {
            for (ProductInfo info : CATALOGUE) {
                if (info.productId.equals(product.productId)) {
                    found.add(info);
                }
            }
        }
        listener.onProductDetailsResponse(result(OK), found);
    }

    public void launchBillingFlow(Activity activity, ProductInfo product) {
        for (Purchase purchase : placedPurchases) {
            if (purchase.getProducts().contains(product.productId)) {
                purchaseUpdateListener.onPurchasesUpdated(result(OK), List.of(purchase));
                return;
            }
        }
        purchaseUpdateListener.onPurchasesUpdated(result(USER_CANCELED), null);
    }

    public void queryPurchases() {
        purchaseUpdateListener.onPurchasesUpdated(result(OK), new ArrayList<>(placedPurchases));
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeCallback callback) throws JSONException {
        for (int i = 0; i < placedPurchases.size(); i++) {
            Purchase purchase = placedPurchases.get(i);
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                JSONObject acknowledged = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                placedPurchases.set(i, new Purchase(acknowledged.toString(), purchase.getSignature()));
            }
        }
        callback.onAcknowledgePurchaseResponse(result(OK));
    }
}
