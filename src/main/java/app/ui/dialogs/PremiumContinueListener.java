/*
 * Starts the purchase of the plan chosen in the premium dialog's list. It finds the fragment from
 * the clicked view instead of holding a reference to it.
 */
package app.ui.dialogs;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class PremiumContinueListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        PremiumFragment fragment = FragmentManager.findFragment(view);
        // productList is empty until product details arrive, so an early click does nothing.
        // Otherwise selectedPosition indexes productList, which relies on the rows having been
        // added in the same order as the products.
        if (!fragment.productList.isEmpty()) {
            fragment.billingClient.launchBillingFlow(fragment.requireActivity(),
                    fragment.productList.get(fragment.adapter.selectedPosition));
        }
    }
}
