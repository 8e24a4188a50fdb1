/*
 * Shows a dialog with a title, a message, a close button and an optional cancel button. The caller
 * fills the text fields and showCancel before the view is created, because onCreateView copies
 * them into the views only once. Close clicks go to ShowMsgCloseListener, and cancel clicks call
 * the host's onCancel and then dismiss.
 */
package app.ui.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import activities.BaseActivity;

import com.google.android.material.button.MaterialButton;
import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import logging.AppLog;

/**
 * A {@link DialogFragment} that shows a titled message with a close button
 * and an optional cancel button.
 */
public class ShowMsgFragment extends DialogFragment {
    public ShowMsgListener listener;
    public int mode = 0;

    public TextView messageView,titleView;
    public MaterialButton closeButton,cancelButton;
    /**
     * These are read only in onCreateView, so changes made after the view exists do not show until
     * the view is recreated.
     */
    public String messageText, titleText;
    public String closeLabel, cancelLabel;
    public boolean showCancel;


    public ShowMsgFragment() {
        // A retained instance survives activity recreation, which keeps the caller-set texts and
        // flags when the view is rebuilt.
        setRetainInstance(true);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_msg, container, false);

        // The cast runs before the try block, so a host that does not implement ShowMsgListener
        // makes onCreateView throw.
        this.listener = (ShowMsgListener) requireActivity();

        AppLog.info("START: ShowMsgFragment.onCreateView");

        try {
            this.messageView = view.findViewById(R.id.textMsg);
            this.titleView = view.findViewById(R.id.textTitle);
            this.closeButton = view.findViewById(R.id.btnClose);
            this.cancelButton = view.findViewById(R.id.btnCancel);

            this.messageView.setText(this.messageText);
            this.titleView.setText(this.titleText);

            this.closeButton.setText(closeLabel);
            this.cancelButton.setText(cancelLabel);

            // GONE removes the cancel button from the layout instead of only hiding it.
            if(this.showCancel){
                this.cancelButton.setVisibility(View.VISIBLE);
            }
            else{
                this.cancelButton.setVisibility(View.GONE);
            }

            this.closeButton.setOnClickListener(new ShowMsgCloseListener(this));

            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel();
                    dismiss();
                }
            });

        } catch (Exception e) {
            AppLog.error("ShowMsgFragment.onCreateView" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }


        AppLog.info("FINISH: ShowMsgFragment.onCreateView");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        AppLog.info("START: ShowMsgFragment.onStart");

        try{
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }catch (Exception e){
            AppLog.error("ShowMsgFragment.onStart" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: ShowMsgFragment.onStart");
    }

    public interface ShowMsgListener{
        void onConfirm();
        void onCancel();
        void onClosed();

    }
}
