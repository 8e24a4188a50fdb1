/*
 * Tests the report dialog opened from BaseActivity. A valid report reaches the activity's log with
 * the chosen reason, invalid fields raise their warnings, typing hides them, and cancel passes
 * nothing on.
 */
package app.ui.dialogs;

import static org.junit.Assert.*;

import android.view.View;

import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import org.junit.Test;

public class ReportIssueFragmentTest extends DialogTest {

    ReportIssueFragment open() {
        return open(R.id.btnReportIssue, "report");
    }

    @Test
    public void goodReportReachesTheActivityWithTheChosenReason() {
        ReportIssueFragment dialog = open();
        dialog.reasonSpinner.setSelection(2);
        // Idling lets the spinner deliver its selection, so the fragment records the third reason
        // before submit.
        idle();
        dialog.emailInput.setText("user@example.com");
        dialog.descriptionInput.setText("It crashed");
        click(dialog.submitButton);
        // The expected line joins email, reason and description with " | ", the same way
        // BaseActivity.onReportSubmitted writes it.
        assertTrue(logged("onReportSubmitted user@example.com | App crashes | It crashed"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void submitWarnsOfEachWrongFieldAndTypingHidesItsWarning() {
        ReportIssueFragment dialog = open();
        click(dialog.submitButton);
        assertEquals(View.VISIBLE, dialog.emailWarning.getVisibility());
        assertEquals(View.VISIBLE, dialog.descriptionWarning.getVisibility());
        dialog.descriptionInput.setText("It crashed");
        assertEquals(View.GONE, dialog.descriptionWarning.getVisibility());
        // Any edit hides the email warning, even text that is not an address. The next submit
        // shows the warning again.
        dialog.emailInput.setText("not-an-address");
        assertEquals(View.GONE, dialog.emailWarning.getVisibility());
        click(dialog.submitButton);
        assertEquals(View.VISIBLE, dialog.emailWarning.getVisibility());
        assertEquals(View.GONE, dialog.descriptionWarning.getVisibility());
        assertFalse(logged("onReportSubmitted"));
        // A failed submit leaves the dialog open.
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void cancelClosesAndHandsNothingOn() {
        ReportIssueFragment dialog = open();
        dialog.emailInput.setText("user@example.com");
        dialog.descriptionInput.setText("It crashed");
        click(dialog.cancelButton);
        assertFalse(logged("onReportSubmitted"));
        assertFalse(dialog.isAdded());
    }
}
