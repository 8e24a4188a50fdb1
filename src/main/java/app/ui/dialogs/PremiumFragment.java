/*
 * Shows the premium subscription offer in a dialog and runs the whole purchase flow through the
 * PlayBillingClient wrapper. onCreateView binds the views and click handlers. onViewCreated takes
 * the host activity as a PremiumListener and calls setupActivity, which builds the billing client,
 * attaches an empty plan list and connects. A successful connection queries the "monthly" and
 * "yearly" subscriptions, with results going to PremiumProductDetailsListener. Purchase updates go
 * to handlePurchase, which acknowledges new purchases, reports them to the host and dismisses the
 * dialog; onDestroy ends the billing connection.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activities.BaseActivity;

import adapters.PremiumPlanAdapter;

import billing.AcknowledgeParams;
import billing.ConnectionListener;
import billing.PlayBillingClient;
import billing.ProductInfo;
import billing.ProductQuery;
import billing.PurchaseUpdateListener;

import callbacks.AcknowledgeCallback;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.button.MaterialButton;
import com.mutarjimearabiunfarisiun.arabicpersiantranslator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.ClickActionListener;

import logging.AppLog;

import util.ReadOnlyList;

/**
 * A {@link DialogFragment} that offers the monthly and yearly premium subscriptions.
 */
public class PremiumFragment extends DialogFragment {

    /**
     * The host activity, cast in onViewCreated; it receives onPurchased and onClosed.
     */
    public PremiumListener listener;

    public static final int DEFAULT_INT = 0;

    public ImageView closeButton;
    public MaterialButton continueButton, restoreButton;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public PremiumPlanAdapter adapter;

    /**
     * These English defaults remain when the fragment is not added or the string lookup in
     * onCreateView throws.
     */
    public String yearLabel = "year", saveLabel = "save";


    /**
     * Created in setupBillingClient and set back to null in onDestroy once its connection is
     * ended.
     */
    public PlayBillingClient billingClient;

    public List<ProductInfo> productList = new ArrayList<>();

    public PremiumFragment() {
        // Required empty public constructor
    }

    /**
     * Any exception while binding views is logged and the inflated view is still returned, so a
     * failed lookup leaves later fields null rather than aborting creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_premium, container, false);

        AppLog.info("START: PremiumFragment.onCreateView");


        try {
            // Initialize UI elements
            this.continueButton = view.findViewById(R.id.btnContinue);
            this.closeButton = view.findViewById(R.id.btnClose);
            TextView laterButton = view.findViewById(R.id.btnLater);
            this.restoreButton = view.findViewById(R.id.btnRestore);
            this.progressBar = view.findViewById(R.id.loadingPogress);
            this.recyclerView = view.findViewById(R.id.recyclerView);

            // getActivity() is only dereferenced while the fragment is attached; otherwise the
            // default labels stay.
            if (isAdded()){
                try{
                    this.yearLabel = getActivity().getString(R.string.year);
                    this.saveLabel = getActivity().getString(R.string.save);
                } catch (Exception e) {
                    AppLog.error("PremiumFragment.onCreateView_onGetStrings_Ex" + e.toString(), (BaseActivity) getActivity());
                    AppLog.exception(e);
                }
            }

            // Set click listeners for the buttons
            this.continueButton.setOnClickListener(new PremiumContinueListener());

            // The close icon and the "later" text share the same handler type, so both leave the
            // dialog the same way.
            this.closeButton.setOnClickListener(new PremiumCloseListener(this));
            laterButton.setOnClickListener(new PremiumCloseListener(this));

            this.restoreButton.setOnClickListener(new ClickActionListener(ClickActionListener.RESTORE_PURCHASES, this));

        } catch (Exception e) {
            AppLog.error("PremiumFragment.onCreateView" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: PremiumFragment.onCreateView");
        return view;
    }


    /**
     * The connection is ended only when the client reports ready, and only then is the reference
     * cleared; any exception here is swallowed so destruction always completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(this.billingClient != null
                    && this.billingClient.isReady()){
                this.billingClient.endConnection();
                this.billingClient = null;
            }
        } catch (Exception e) { }
    }


    @Override
    public void onStart() {
        super.onStart();

        AppLog.info("START: PremiumFragment.onStart");

        try{
            // Full-width, content-height window; the cleared background leaves only the inflated
            // layout's own background visible.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }catch (Exception e){
            AppLog.error("PremiumFragment.onStart" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: PremiumFragment.onStart");
    }

    /**
     * The cast throws ClassCastException if the host does not implement PremiumListener; that
     * exception is caught and logged, setupActivity is skipped and listener stays null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.info("START: PremiumFragment.onViewCreated");

        try {
            this.listener = (PremiumListener) requireActivity();
            this.setupActivity();
        } catch (Exception e) {
            AppLog.error("PremiumFragment.onViewCreated" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: PremiumFragment.onViewCreated");


    }

    /**
     * onSetupFinished queries products only on an OK response, so any other code leaves the plan
     * list empty. onDisconnected calls this method again, which re-registers a fresh
     * ConnectionListener on the same client.
     */
    public final void connectToGooglePlayBilling() {

        AppLog.info("START: PremiumFragment.connectToGooglePlayBilling");
        try {
            this.billingClient.startConnection(new ConnectionListener() {
                @Override
                public void onSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {

                        getProductDetails();

                        // Billing client is ready, you can query product prices or make purchases.
                    }
                }

                @Override
                public void onDisconnected() {
                    // Billing client is disconnected from Google Play service.
                    connectToGooglePlayBilling();
                }
            });

        } catch (Exception e) {
            AppLog.error("PremiumFragment.connectToGooglePlayBilling" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: PremiumFragment.connectToGooglePlayBilling");
    }

    /**
     * The order matters: the client must exist before connectToGooglePlayBilling uses it, and the
     * adapter must exist before handlePurchase reads its selectedPosition.
     */
    public final void setupActivity(){

        AppLog.info("START: PremiumFragment.setupActivity");

        try{

            PreferenceManager.getDefaultSharedPreferences(requireActivity());

            this.setupBillingClient();

            this.setupRecyclerView();

            this.connectToGooglePlayBilling();


        }catch (Exception e){
            AppLog.error("PremiumFragment.setupActivity" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: PremiumFragment.setupActivity");
    }

    /**
     * Purchase updates go to handlePurchase one at a time, but only when the response code is 0
     * (the library's OK code) and the list is non-null; cancelled or failed updates are ignored.
     */
    public final void setupBillingClient(){

        AppLog.info("START: PremiumFragment.setupBillingClient");

        try{
            PurchaseUpdateListener purchasesUpdatedListener = new PurchaseUpdateListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult,
                               List<Purchase> purchases) {
                    if (billingResult.getResponseCode() == 0 && purchases != null) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                    }
                }
            };

            // Create the billing client
            this.billingClient = new PlayBillingClient(requireActivity(), purchasesUpdatedListener);

        }catch (Exception e){
            AppLog.error("PremiumFragment.setupBillingClient" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: PremiumFragment.setupBillingClient");



    }

    /**
     * The adapter starts with an empty list and a callback that overrides nothing.
     */
    public final void setupRecyclerView(){

        AppLog.info("START: PremiumFragment.setupRecyclerView()");

        try{

            // Set up RecyclerView
            adapter = new PremiumPlanAdapter(new ArrayList<>(), new PremiumPlanAdapter.Callback() {
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        }catch (Exception e){
            AppLog.exception(e);
            AppLog.error("PremiumFragment.setupRecyclerView()" + "_Ex" + e.toString(), (BaseActivity) getActivity());
        }

        AppLog.info("FINISH: PremiumFragment.setupRecyclerView()");
    }

    /**
     * Only a purchase in the PURCHASED state that is not yet acknowledged is recorded,
     * acknowledged and reported. For example, a PURCHASED purchase that is already acknowledged
     * does nothing, and the dialog stays open.
     */
    private void handlePurchase(Purchase purchase)
    {
        AppLog.info("START: PremiumFragment.handlePurchase");

        // Only a newly acknowledged purchase is reported to the listener
        boolean purchaseAcknowledged = false;

        try {
            boolean purchaseStateCondition = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
            boolean acknowledgeCondition = !purchase.isAcknowledged();

            if (purchaseStateCondition) {
                if (acknowledgeCondition) {
                    AppLog.recordPurchase(purchase);

                    // Acknowledge the purchase
                    AcknowledgeParams.Builder acknowledgeParamsBuilder = new AcknowledgeParams.Builder();
                    acknowledgeParamsBuilder.purchaseToken = purchase.getPurchaseToken();
                    AcknowledgeParams acknowledgePurchaseParams = acknowledgeParamsBuilder.build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeCallback());
                    // The flag is set as soon as the acknowledge request is sent, not when
                    // AcknowledgeCallback reports the outcome.
                    purchaseAcknowledged = true;
                }
            }
        }catch (Exception e){
            AppLog.error("PremiumFragment.handlePurchase" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        if (purchaseAcknowledged) {
            try {
                boolean purchasedYearly = false;

                // Position 1 matches index 1 of the queried product array, the "yearly"
                // subscription; every other position, including an unselected one, is reported as
                // monthly.
                if (adapter.selectedPosition == 1) {
                    purchasedYearly = true;
                }

                // The listener call and the dismiss share one try block whose exceptions are
                // discarded, so if onPurchased throws, the dialog is not dismissed.
                listener.onPurchased((purchasedYearly ? "Purchased_Yearly" : "Purchased_Monthly"));
                this.dismiss();
            }catch(Exception e){
            }
        }

        AppLog.info("FINISH: PremiumFragment.handlePurchase");

    }

    /**
     * Builds a query for two "subs" products, "monthly" at index 0 and "yearly" at index 1, wraps
     * the array in a ReadOnlyList and passes the results to a PremiumProductDetailsListener that
     * holds this fragment.
     */
    private void getProductDetails(){

        AppLog.info("START: PremiumFragment.getProductDetails");

        try{
            // Query the monthly and yearly subscriptions
            ProductQuery.Builder queryProductDetailsParams = new ProductQuery.Builder();
            ProductQuery.Product[] products = new ProductQuery.Product[2];
            ProductQuery.Product.Builder monthlyProduct = new ProductQuery.Product.Builder();
            monthlyProduct.productId = "monthly";
            monthlyProduct.productType = "subs";
            products[0] = monthlyProduct.build();
            ProductQuery.Product.Builder yearlyProduct = new ProductQuery.Product.Builder();
            yearlyProduct.productId = "yearly";
            yearlyProduct.productType = "subs";
            products[1] = yearlyProduct.build();
            queryProductDetailsParams.setProductList(new ReadOnlyList<>(Arrays.asList(products)));

            billingClient.queryProductDetails(new ProductQuery(queryProductDetailsParams), new PremiumProductDetailsListener(this));
        }catch (Exception e){
            AppLog.error("PremiumFragment.getProductDetails" + "_Ex" + e.toString(), (BaseActivity) getActivity());
            AppLog.exception(e);
        }

        AppLog.info("FINISH: PremiumFragment.getProductDetails");

    }


    /**
     * Every dismissal path reaches this method, including the one after a purchase, so the host
     * gets onClosed after onPurchased.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onClosed();
    }

    public interface PremiumListener{
        void onFailed();
        void onPurchased(String productId);
        void onClosed();
    }



}
