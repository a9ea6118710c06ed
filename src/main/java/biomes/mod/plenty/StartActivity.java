/*
 * Splash screen that cycles a loading message for three seconds while a billing connection checks
 * the user's subscriptions. The billing callback sets subscribed when a purchase with one
 * particular SKU is found, and the timer's onFinish reads that flag to open Cocoa, or Brogue
 * otherwise, finishing this activity either way. Only a result that arrives before the timer ends
 * changes the destination.
 */
package biomes.mod.plenty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    // Log Tag
    private static final String TAG = "StartActivity";
    /**
     * Written by the billing setup callback and read once in onFinish.
     */
    boolean subscribed = false;
    BillingClient billingClient;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        setContentView(R.layout.activity_start);

        final TextView loadingTextView = findViewById(R.id.loadingTextView);
        loadingTextView.setShadowLayer(1, 0, 0, Color.BLACK);


        // The billing library requires enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // queryPurchases returns the cached subscription purchases synchronously, so
                    // the flag is set inside this callback.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    List<Purchase> purchases = purchasesResult.getPurchasesList();
                    if (purchases != null && !purchases.isEmpty())
                        for (Purchase purchase : purchases) {
                            if (purchase.getSku().equals("kingslee"))
                                subscribed = true;
                        }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // Ticks every 500 ms over 3000 ms; number goes 1, 2, 3, 4, so i goes 1, 2, 0, 1 and the
        // text shows loading2, loading3, loading1, loading2 in turn.
        timer = new CountDownTimer(3000, 500) {
            int number = 0;

            public void onTick(long millisUntilFinished) {
                number++;
                int i = number % 3;
                if (i == 0)
                    loadingTextView.setText(R.string.loading1);
                else if (i == 1)
                    loadingTextView.setText(R.string.loading2);
                else if (i == 2)
                    loadingTextView.setText(R.string.loading3);
            }

            public void onFinish() {
                // The connection is needed only for the startup check.
                billingClient.endConnection();
                if (subscribed) {

                    Intent mainIntent = new Intent(getApplicationContext(), Cocoa.class);
                    // finish then removes the splash, so back does not return to it.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    StartActivity.this.startActivity(mainIntent);
                    StartActivity.this.finish();
                } else {
                    Intent mainIntent = new Intent(getApplicationContext(), Brogue.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    StartActivity.this.startActivity(mainIntent);
                    StartActivity.this.finish();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from starting a screen after the splash is destroyed, as when
        // the user leaves during the countdown.
        timer.cancel();
        billingClient.endConnection();
    }

    /**
     * Required by the listener set on the builder; purchase updates are not acted on here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
