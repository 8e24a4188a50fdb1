/*
 * Dismisses the premium dialog on click, and makes no billing call or listener call of its own.
 */
package app.ui.dialogs;

import android.view.View;

public final class PremiumCloseListener implements View.OnClickListener {

    public final PremiumFragment fragment;

    public PremiumCloseListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
