/*
 * Shows one mod in detail: newInstance stores a position in Controller's full entity list, and
 * onCreateView reads that entity back for its second image, title and description. The checkbox
 * writes the favorite flag into the shared Entity and calls notifyListeners so list adapters
 * refresh. The install button hands the entity to exportToMinecraft.
 */
package biomes.mod.plenty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import biomes.mod.plenty.models.Entity;

public class SecondFragment extends Fragment {
    private static final String INDEX = "index";

    public static SecondFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(INDEX, index);
        SecondFragment fragment = new SecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        final Controller controller = Controller.getInstance(requireActivity().getApplication());
        // The index must refer to getEntitiesList(false), as ModsAdapter computes it; an index
        // into the favorites list would pick another mod.
        final Entity entity = controller.getEntitiesList(false).get(requireArguments().getInt(INDEX));
        ((ImageView) view.findViewById(R.id.image)).setImageDrawable(entity.getImage2());
        ((TextView) view.findViewById(R.id.title)).setText(entity.getTitle());
        ((TextView) view.findViewById(R.id.description)).setText(entity.getDescription());
        CheckBox favorite = view.findViewById(R.id.favorite);
        // Set before the listener is attached, so the initial state does not trigger
        // notifyListeners.
        favorite.setChecked(entity.isFavorite());
        favorite.setOnCheckedChangeListener((button, checked) -> {
            entity.setFavorite(checked);
            controller.notifyListeners();
        });
        view.findViewById(R.id.install).setOnClickListener(v -> controller.exportToMinecraft(entity));
        return view;
    }
}
