/*
 * Collects an issue report with an email, a reason and a description in a dialog. onCreateView
 * binds the views, fills the reason spinner from R.array.reason and hands the buttons and text
 * fields to helper listeners that each hold this fragment. The host activity must implement
 * ReportIssueListener to receive the submitted report.
 */
package app.ui.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import logging.AppLog;

public class ReportIssueFragment
        extends DialogFragment {

    public static final int ZERO_VALUE = 0;

    public ReportIssueListener listener;


    // Declare UI elements
    public Spinner reasonSpinner;

    public MaterialButton cancelButton;
    public MaterialButton submitButton;
    public TextInputEditText emailInput;
    public TextView emailWarning;
    public TextInputEditText descriptionInput;
    public TextView descriptionWarning;
    public ArrayAdapter<String> reasonAdapter;

    /**
     * Preset in onCreateView to the array's first entry, so a report sent without touching the
     * spinner still carries a reason; ReasonSpinnerListener then overwrites it on each selection.
     */
    public String selectedReason;

    public ReportIssueFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report_issue, container, false);

        // This cast is not inside a try block, so a host that does not implement
        // ReportIssueListener makes onCreateView throw ClassCastException.
        this.listener = (ReportIssueListener) requireActivity();

        this.reasonSpinner = view.findViewById(R.id.spinnerReason);
        this.cancelButton = view.findViewById(R.id.btnCancel);
        this.submitButton = view.findViewById(R.id.btnSubmit);
        this.emailInput = view.findViewById(R.id.etEmailAddress);
        this.emailWarning = view.findViewById(R.id.emailWarning);
        this.descriptionInput = view.findViewById(R.id.etDescription);
        this.descriptionWarning = view.findViewById(R.id.descriptionWarning);

        this.selectedReason = getResources().getStringArray(R.array.reason)[0];

        // The adapter and ReasonSpinnerListener both read R.array.reason, so a spinner position
        // maps to the same string in both.
        reasonAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item,
                requireActivity().getResources().getStringArray(R.array.reason));
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setOnItemSelectedListener(new ReasonSpinnerListener(this));

        this.cancelButton.setOnClickListener(new ReportCancelListener(this));

        this.submitButton.setOnClickListener(new ReportSubmitListener(this));

        // Each watcher gets this fragment, giving it access to the input fields and their warning
        // views.
        this.emailInput.addTextChangedListener(new EmailTextWatcher(this));
        this.descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        AppLog.info("START: ReportIssueFragment.onStart()");

        try {
            // Full-width, content-height window with a cleared background; any failure is logged
            // and the dialog keeps its default look.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        } catch (Exception e) {
            AppLog.exception(e);
        }

        AppLog.info("FINISH: ReportIssueFragment.onStart()");
    }

    public interface ReportIssueListener {
        void onReportSubmitted(String email, String reason, String description);
    }
}
