/*
 * Tests the message dialog. The texts and cancel button set by BaseActivity must survive
 * recreating the activity. Cancel must report onCancel only, and close must report onConfirm. A
 * dialog whose showCancel is left unset must hide its cancel button.
 */
package app.ui.dialogs;

import static org.junit.Assert.*;

import android.view.View;

import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import org.junit.Test;

public class ShowMsgFragmentTest extends DialogTest {

    ShowMsgFragment open() {
        return open(R.id.btnMessage, "message");
    }

    @Test
    public void showsWhatItsCallerSetAfterTurningAndCancelCancelsWhenShown() {
        open();
        // recreate() destroys and rebuilds the activity as on a configuration change, so the
        // dialog has to be looked up again by tag in the new fragment manager.
        activity = controller.recreate().get();
        ShowMsgFragment dialog = (ShowMsgFragment) activity.getSupportFragmentManager().findFragmentByTag("message");
        assertEquals("Welcome", dialog.titleView.getText().toString());
        assertEquals("This is a message box.", dialog.messageView.getText().toString());
        assertEquals("OK", dialog.closeButton.getText().toString());
        assertEquals("Cancel", dialog.cancelButton.getText().toString());
        assertEquals(View.VISIBLE, dialog.cancelButton.getVisibility());
        click(dialog.cancelButton);
        assertFalse(logged("onConfirm"));
        assertTrue(logged("onCancel"));
        assertFalse(dialog.isAdded());
        // No fields are set here, so showCancel keeps its default and the cancel button is
        // expected to be gone.
        ShowMsgFragment withoutCancel = new ShowMsgFragment();
        withoutCancel.show(activity.getSupportFragmentManager(), "plain");
        idle();
        assertEquals(View.GONE, withoutCancel.cancelButton.getVisibility());
    }

    @Test
    public void closeConfirmsAndCloses() {
        ShowMsgFragment dialog = open();
        click(dialog.closeButton);
        assertTrue(logged("onConfirm"));
        assertFalse(dialog.isAdded());
    }
}
