/*
 * Validates the report dialog's fields on submit and hands a good report to the fragment's
 * listener.
 */
package app.ui.dialogs;

import android.util.Patterns;
import android.view.View;

public final class ReportSubmitListener implements View.OnClickListener {

    public final ReportIssueFragment fragment;

    public ReportSubmitListener(ReportIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String email = fragment.emailInput.getText().toString();
        String description = fragment.descriptionInput.getText().toString();
        boolean emailRight = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        // Only emptiness is checked, so a description made only of spaces passes.
        boolean descriptionRight = !description.isEmpty();
        // Both warnings are set on every submit, so each shows the state of its own field. For
        // example, a valid email with an empty description shows only the description warning.
        fragment.emailWarning.setVisibility(emailRight ? View.GONE : View.VISIBLE);
        fragment.descriptionWarning.setVisibility(descriptionRight ? View.GONE : View.VISIBLE);
        if (emailRight && descriptionRight) {
            // The listener gets the reason the fragment last recorded, and it is called before
            // dismiss.
            fragment.listener.onReportSubmitted(email, fragment.selectedReason, description);
            fragment.dismiss();
        }
    }
}
