/*
 * Hides the report dialog's email warning on any change to the email text, whether or not the new
 * text is a valid address. ReportSubmitListener checks the address again on the next submit.
 */
package app.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class EmailTextWatcher implements TextWatcher {

    public final ReportIssueFragment fragment;

    public EmailTextWatcher(ReportIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.emailWarning.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
