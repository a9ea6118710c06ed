/*
 * Supplies two ViewPager pages that differ only in a favoritesOnly argument: position 0 lists
 * every mod, position 1 only favorites. Each Page returns a vertical RecyclerView backed by a
 * ModsAdapter that reads the flag.
 */
package biomes.mod.plenty.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Any position but 1 gives the full list; getCount keeps positions to 0 and 1.
        args.putBoolean("favoritesOnly", position == 1);
        Fragment page = new Page();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            // A new adapter per created view registers a fresh Controller listener and reads the
            // current list.
            list.setAdapter(new ModsAdapter(requireActivity(), requireArguments().getBoolean("favoritesOnly")));
            return list;
        }
    }
}
