/*
 * Stores the reason picked in the report dialog's spinner in the dialog's selectedReason field.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

public final class ReasonSpinnerListener
        implements AdapterView.OnItemSelectedListener
{
    public final ReportIssueFragment fragment;

    public ReasonSpinnerListener(ReportIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same R.array.reason array that the spinner's adapter was built
        // from.
        fragment.selectedReason = fragment.getResources().getStringArray(R.array.reason)[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
