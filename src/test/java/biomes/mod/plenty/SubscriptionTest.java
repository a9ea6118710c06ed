/*
 * Robolectric tests of the paid path: the StartActivity splash cycles its loading text and then
 * opens Brogue or Cocoa by owned purchases. Brogue picks its binding by screen width, and its
 * subscribe button opens Cocoa only for kingslee. Purchases come from the stub BillingClient's
 * static OWNED list, which own fills and clearPurchases empties after each test so none carries
 * over.
 */
package biomes.mod.plenty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import biomes.mod.plenty.databinding.BillingCompanyBindingImpl;
import biomes.mod.plenty.databinding.BillingCompanyBindingW800dpImpl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @After
    public void clearPurchases() {
        BillingClient.OWNED.clear();
    }

    private static void own(String sku) throws Exception {
        // Only productId is put in the JSON, which is all the stub's getSku reads; the signature
        // stays empty.
        BillingClient.OWNED.add(new Purchase("{\"productId\":\"" + sku + "\"}", ""));
    }

    private static String loadingAfter(Activity splash, long millis) {
        // Runs tasks due within millis on the main looper; calls add up, so the times in one test
        // are cumulative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return ((TextView) splash.findViewById(R.id.loadingTextView)).getText().toString();
    }

    private static String opened(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void splashCyclesLoadingTextThenOpensBrogueForUnpaidUser() {
        StartActivity splash = Robolectric.setupActivity(StartActivity.class);
        // Two dots at 0 ms, three after 500, one after 1000: the count steps every 500 ms and
        // wraps after three.
        assertEquals("Loading..", loadingAfter(splash, 0));
        assertEquals("Loading...", loadingAfter(splash, 500));
        assertEquals("Loading.", loadingAfter(splash, 500));
        // By 3000 ms total the splash has left, and with OWNED empty it chose Brogue.
        loadingAfter(splash, 2000);
        assertEquals(".Brogue", opened(splash));
    }

    @Test
    public void splashOpensCocoaOnlyForKingsleeSubscription() throws Exception {
        // A purchase of another SKU still leads to Brogue; only kingslee counts.
        own("other");
        StartActivity splash = Robolectric.setupActivity(StartActivity.class);
        loadingAfter(splash, 3000);
        assertEquals(".Brogue", opened(splash));
        own("kingslee");
        splash = Robolectric.setupActivity(StartActivity.class);
        loadingAfter(splash, 3000);
        assertEquals(".Cocoa", opened(splash));
    }

    @Test
    public void brogueBindingFollowsScreenWidth() {
        Brogue brogue = Robolectric.setupActivity(Brogue.class);
        assertTrue(DataBindingUtil.setContentView(brogue, R.layout.billing_company) instanceof BillingCompanyBindingImpl);
        // w820dp meets the w800dp resource qualifier, so the next Brogue gets the wide-screen
        // binding class.
        RuntimeEnvironment.setQualifiers("w820dp");
        brogue = Robolectric.setupActivity(Brogue.class);
        assertTrue(DataBindingUtil.setContentView(brogue, R.layout.billing_company) instanceof BillingCompanyBindingW800dpImpl);
    }

    @Test
    public void subscribeOpensCocoaOnlyOnceKingsleeIsBought() throws Exception {
        Brogue brogue = Robolectric.setupActivity(Brogue.class);
        brogue.findViewById(R.id.subscribe).performClick();
        // With nothing owned, the stub flow reports USER_CANCELED and a null list, so Brogue
        // starts nothing.
        assertNull(shadowOf(brogue).getNextStartedActivity());
        own("kingslee");
        brogue.findViewById(R.id.subscribe).performClick();
        assertEquals(".Cocoa", opened(brogue));
    }
}
