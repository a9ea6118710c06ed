/*
 * Robolectric tests of the Cocoa screen: its two tabs, the detail fragment, favorites outliving a
 * restart, skipping collected listeners, and sending a pack out or falling back to a store page.
 * start resets the Controller singleton and FileProvider's cached roots by reflection, then builds
 * a fresh Cocoa. The helpers idle the main looper before reading views so pending fragment
 * transactions and list updates have run.
 */
package biomes.mod.plenty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import biomes.mod.plenty.models.Entity;

import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class CocoaTest {
    private Application app;
    private ActivityController<Cocoa> cocoa;

    /** Each test starts Controller and FileProvider's roots anew. */
    @Before
    public void start() throws Exception {
        // Nulling the static field makes the next getInstance build a new Controller. The restart
        // test needs this to show that favorites are kept outside the old object.
        Field instance = Controller.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider caches path roots per authority in a static map; clearing it avoids roots
        // built for the previous test's Application.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        cocoa = Robolectric.buildActivity(Cocoa.class).setup();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private RecyclerView page(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so a page is
        // found without a handle on the adapter.
        String tag = "android:switcher:" + R.id.viewxxxPager + ":" + position;
        return (RecyclerView) cocoa.get().getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private List<String> titles(int position) {
        RecyclerView list = page(position);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(text(list.getChildAt(i), R.id.title));
        return titles;
    }

    private View openDescription(int row) {
        // Clicks a row of the all-mods tab, then idles so the committed SecondFragment transaction
        // has run before the tag lookup.
        page(0).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return cocoa.get().getSupportFragmentManager().findFragmentByTag("SecondFragment").getView();
    }

    @Test
    public void modsTabListsEveryModWithItsPicture() {
        assertEquals(List.of("Plenty Biomes", "Lush Forests", "Frozen Peaks"), titles(0));
        assertEquals(List.of(), titles(1));
        ImageView png = page(0).getChildAt(0).findViewById(R.id.image);
        ImageView gif = page(0).getChildAt(2).findViewById(R.id.image);
        // Row 0 must hold a non-GIF picture and row 2 a GifDrawable, so both image kinds are
        // covered.
        assertFalse(png.getDrawable() == null || png.getDrawable() instanceof GifDrawable);
        assertTrue(gif.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void favoriteToggleFillsFavoritesTabAndSurvivesRestart() throws Exception {
        View description = openDescription(1);
        assertEquals("Lush Forests", text(description, R.id.title));
        // Each click flips setFavorite and calls notifyListeners, so the favorites tab changes
        // without being rebuilt.
        description.findViewById(R.id.favorite).performClick();
        assertEquals(List.of("Lush Forests"), titles(1));
        description.findViewById(R.id.favorite).performClick();
        assertEquals(List.of(), titles(1));
        ((TabLayout) cocoa.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cocoa.get().getSupportFragmentManager().findFragmentByTag("SecondFragment"));

        openDescription(2).findViewById(R.id.favorite).performClick();
        // pause, then start builds a new Controller and Cocoa, so Frozen Peaks shows only if
        // pausing stored the favorite.
        cocoa.pause();
        start();
        assertEquals(List.of("Frozen Peaks"), titles(1));
    }

    @Test
    public void collectedListenerIsSkipped() {
        // A cleared WeakReference imitates a collected adapter; passing means notifyListeners
        // skipped it without throwing.
        WeakReference<Controller.Listener> collected = new WeakReference<>(() -> { });
        collected.clear();
        Controller.getInstance(app).addListener(collected);
        Controller.getInstance(app).notifyListeners();
    }

    @Test
    public void installSendsThePackToMinecraft() throws Exception {
        openDescription(0).findViewById(R.id.install).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Expects a VIEW intent for the named package, typed minecraft/import, whose data URI
        // belongs to this app's FileProvider authority.
        assertEquals(Intent.ACTION_VIEW + " com.mojang.minecraftpe minecraft/import biomes.mod.plenty.provider",
                intent.getAction() + " " + intent.getPackage() + " " + intent.getType() + " " + intent.getData().getAuthority());
        try (InputStream sent = app.getContentResolver().openInputStream(intent.getData());
             InputStream pack = app.getAssets().open("advice/plenty_biomes.mcpack")) {
            // The bytes served through the content URI must equal the bundled asset, so the whole
            // pack is shared.
            assertArrayEquals(pack.readAllBytes(), sent.readAllBytes());
        }
        Entity missing = new Entity();
        missing.setPathToMod("missing.mcpack");
        // An entity whose pack asset does not exist must start no activity.
        Controller.getInstance(app).exportToMinecraft(missing);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutMinecraftInstallOpensWebPageElseStore() {
        Entity mod = Controller.getInstance(app).getEntitiesList(false).get(0);
        // With checks on, startActivity throws for intents that nothing resolves, so only the
        // registered store links can start.
        shadowOf(app).checkActivities(true);
        // The first pass registers just the web page, which is opened. The second adds the market
        // link while the web one stays registered, and the market link is expected, so it wins
        // when both resolve.
        for (String page : new String[] {"https://play.google.com/store/apps/details", "market://details"}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page + "?id=com.mojang.minecraftpe"));
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
            Controller.getInstance(app).exportToMinecraft(mod);
            assertEquals(intent.getData(), shadowOf(app).getNextStartedActivity().getData());
        }
    }
}
