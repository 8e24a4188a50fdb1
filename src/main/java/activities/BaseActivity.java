/*
 * Hosts three buttons that each open one dialog fragment, and receives the dialogs' results
 * through the listener interfaces it implements. onCreate registers the activity itself as the
 * click listener for all three buttons. onClick picks the dialog by button id and shows it under a
 * fixed tag. Each result callback only writes a line through AppLog.info. The Robolectric tests
 * look up these tags and log lines, so changing either breaks them.
 */
package activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dialogs.PremiumFragment;
import app.ui.dialogs.ReportIssueFragment;
import app.ui.dialogs.ShowMsgFragment;

import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import logging.AppLog;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        PremiumFragment.PremiumListener, ReportIssueFragment.ReportIssueListener, ShowMsgFragment.ShowMsgListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Registration has to come after setContentView, because findViewById finds none of these
        // ids before the layout is set.
        findViewById(R.id.btnPremium).setOnClickListener(this);
        findViewById(R.id.btnReportIssue).setOnClickListener(this);
        findViewById(R.id.btnMessage).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPremium) {
            new PremiumFragment().show(getSupportFragmentManager(), "premium");
        } else if (view.getId() == R.id.btnReportIssue) {
            new ReportIssueFragment().show(getSupportFragmentManager(), "report");
        } else {
            // The fields are filled in before show() commits the transaction, so they are set by
            // the time the fragment is created and shown.
            ShowMsgFragment message = new ShowMsgFragment();
            message.titleText = getString(R.string.msg_title);
            message.messageText = getString(R.string.msg_text);
            message.closeLabel = getString(R.string.ok);
            message.cancelLabel = getString(R.string.cancel);
            message.showCancel = true;
            message.show(getSupportFragmentManager(), "message");
        }
    }

    @Override
    public void onFailed() {
        AppLog.info("onFailed");
    }

    @Override
    public void onPurchased(String productId) {
        AppLog.info("onPurchased " + productId);
    }

    @Override
    public void onClosed() {
        AppLog.info("onClosed");
    }

    @Override
    public void onReportSubmitted(String email, String reason, String description) {
        AppLog.info("onReportSubmitted " + email + " | " + reason + " | " + description);
    }

    @Override
    public void onConfirm() {
        AppLog.info("onConfirm");
    }

    @Override
    public void onCancel() {
        AppLog.info("onCancel");
    }
}
