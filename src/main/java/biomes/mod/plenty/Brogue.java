/*
 * Offers the "kingslee" subscription and opens Cocoa once it is bought. onCreate shows the
 * billing_company layout, builds a BillingClient with this activity as its purchases listener and
 * starts the connection. The subscribe button then queries that SKU and launches the billing flow.
 * The result comes back through onPurchasesUpdated, the only place Cocoa is started.
 */
package biomes.mod.plenty;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import biomes.mod.plenty.databinding.BillingCompanyBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * Subscription screen: buys the "kingslee" subscription, then opens Cocoa.
 */
public class Brogue extends AppCompatActivity implements PurchasesUpdatedListener {
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingCompanyBinding binding = DataBindingUtil.setContentView(this, R.layout.billing_company);

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Both callbacks are empty, so subscribe does not wait for setup; a query answered with a
        // non-OK code simply launches nothing.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        binding.subscribe.setOnClickListener(v -> subscribe());
    }

    private void subscribe() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList("kingslee"))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        // Only the first details entry is used, as one SKU was asked for; a non-OK result or a
        // null or empty list shows nothing.
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && !skuDetailsList.isEmpty())
                billingClient.launchBillingFlow(this,
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, leaves the user on this screen.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null)
            return;
        for (Purchase purchase : purchases) {
            if (purchase.getSku().equals("kingslee")) {
                Intent mainIntent = new Intent(getApplicationContext(), Cocoa.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                // finish and return stop at the first kingslee purchase. Cocoa is therefore
                // started once even if the list repeats it, and back does not lead here.
                finish();
                return;
            }
        }
    }
}
