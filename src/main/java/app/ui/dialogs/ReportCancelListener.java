package app.ui.dialogs;

import android.view.View;

/**
 * Dismisses the report dialog on click without calling its listener, so whatever was typed is
 * dropped.
 */
public final class ReportCancelListener implements View.OnClickListener {

    public final ReportIssueFragment fragment;

    public ReportCancelListener(ReportIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
