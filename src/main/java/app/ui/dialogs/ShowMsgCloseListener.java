package app.ui.dialogs;

import android.view.View;

/**
 * Confirms the message dialog: the fragment's listener gets onConfirm first, and then the dialog
 * is dismissed.
 */
public final class ShowMsgCloseListener implements View.OnClickListener {

    public final ShowMsgFragment fragment;

    public ShowMsgCloseListener(ShowMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onConfirm();
        fragment.dismiss();
    }
}
