/*
 * Hosts the main two-tab screen: a ViewPager filled by ViewPagerAdapter and a TabLayout bound to
 * it. The first tab is labeled from R.string.mods and the second from R.string.favorites, both
 * through the shared custom_tab layout. Selecting or reselecting a tab closes the description
 * fragment with a back press when it is visible. Favorites held by the Controller singleton are
 * written to preferences whenever the activity pauses.
 */
package biomes.mod.plenty;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import biomes.mod.plenty.adapters.ViewPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class Cocoa extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    private static final String TAG = "MainActivity";
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //ViewPager sets up here
        viewPager = findViewById(R.id.viewxxxPager);//ViewPager from our layout
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), -1);
        viewPager.setAdapter(adapter);

        //TabLayout (There we create tabs)
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Tabs are created from the adapter's pages here, so the getTabAt calls must come after
        // it, and they assume at least two pages; each label goes into the textView of that tab's
        // custom layout.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setCustomView(R.layout.custom_tab);
        TextView textView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.textView);
        textView.setText(getResources().getString(R.string.mods));

        tabLayout.getTabAt(1).setCustomView(R.layout.custom_tab);
        TextView textView1 = tabLayout.getTabAt(1).getCustomView().findViewById(R.id.textView);
        textView1.setText(getResources().getString(R.string.favorites));
        tabLayout.addOnTabSelectedListener(this);
    }

    //Checking that the Fragment with a short description is visible, if so, close it
    private void closeDescription() {
        // The tag must match the one used when the description fragment was added; nothing happens
        // unless it is currently visible.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SecondFragment");
        if (fragment != null && fragment.isVisible())
            onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Controller.getInstance(getApplication()).saveFavorites();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        closeDescription();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        closeDescription();
    }
}
