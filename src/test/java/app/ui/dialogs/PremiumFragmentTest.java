/*
 * Tests the premium dialog against PlayBillingClient: plan rows and prices, buying through
 * Continue, restoring purchases, and closing. Each purchase is placed in the client's static list
 * before the action that should find it.
 */
package app.ui.dialogs;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import billing.PlayBillingClient;

import com.android.billingclient.api.Purchase;
import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PremiumFragmentTest extends DialogTest {

    PremiumFragment open() {
        return open(R.id.btnPremium, "premium");
    }

    /**
     * Builds a purchase from JSON with the given product id, a token of token-<product> and the
     * acknowledged flag. The Purchase constructor parses that JSON and can throw JSONException,
     * hence throws Exception.
     */
    static void place(String product, boolean acknowledged) throws Exception {
        PlayBillingClient.placedPurchases.add(new Purchase("{\"productId\":\"" + product
                + "\",\"purchaseToken\":\"token-" + product + "\",\"acknowledged\":" + acknowledged + "}", "signature"));
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.planTitle)).getText() + " " + ((TextView) row.findViewById(R.id.planPrice)).getText();
    }

    @Test
    public void listsBothPlansWithPricesAndYearlySaving() {
        PremiumFragment dialog = open();
        assertEquals("Monthly $4.99", text(dialog.recyclerView.getChildAt(0)));
        // Saving for these prices: (12 × 4.99 − 39.99) / (12 × 4.99) ≈ 33.2%, which rounds to 33.
        assertEquals("Yearly - Save 33% $39.99 / year", text(dialog.recyclerView.getChildAt(1)));
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
    }

    @Test
    public void continueBuysNothingUnpaidAndThePlacedPurchaseOfTheChosenPlan() throws Exception {
        PremiumFragment dialog = open();
        // No purchase is placed yet, so the client reports the flow as cancelled and the dialog
        // must stay open.
        click(dialog.continueButton);
        assertFalse(logged("onPurchased"));
        assertTrue(dialog.getDialog().isShowing());
        place("yearly", false);
        // Selecting row 1 makes Continue buy the yearly product, which is the one placed.
        click(dialog.recyclerView.getChildAt(1));
        click(dialog.continueButton);
        assertTrue(logged("onPurchased Purchased_Yearly"));
        // The client replaces the stored purchase with an acknowledged copy, so the test reads it
        // back from index 0.
        assertTrue(PlayBillingClient.placedPurchases.get(0).isAcknowledged());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void restoreReportsOnlyAPurchaseNotYetAcknowledged() throws Exception {
        PremiumFragment dialog = open();
        // A restore with nothing placed, and then one with an already acknowledged purchase, must
        // report nothing and leave the dialog open.
        click(dialog.restoreButton);
        place("yearly", true);
        click(dialog.restoreButton);
        assertFalse(logged("onPurchased"));
        assertTrue(dialog.getDialog().isShowing());
        // This unacknowledged monthly purchase is the only one that should be reported.
        place("monthly", false);
        click(dialog.restoreButton);
        assertTrue(logged("onPurchased Purchased_Monthly"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closeAndLaterCloseTheDialog() {
        for (int id : new int[]{R.id.btnClose, R.id.btnLater}) {
            // Clearing the log on each pass keeps the first dialog's onClosed line from satisfying
            // the second check.
            ShadowLog.clear();
            PremiumFragment dialog = open();
            click(dialog.requireView().findViewById(id));
            assertTrue(logged("onClosed"));
            assertFalse(dialog.isAdded());
        }
    }
}
