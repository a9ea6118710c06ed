/*
 * Lists mods from the shared Controller, either all or only favorites, one item_mod row each. It
 * registers with the Controller through a weak reference, so that registration does not keep the
 * adapter alive. dataSetChanged refetches the list and redraws every row. Tapping a row adds a
 * SecondFragment over R.id.container and puts the change on the back stack.
 */
package biomes.mod.plenty.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import biomes.mod.plenty.Controller;
import biomes.mod.plenty.R;
import biomes.mod.plenty.SecondFragment;
import biomes.mod.plenty.models.Entity;

import java.lang.ref.WeakReference;
import java.util.List;

public class ModsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Controller.Listener {
    private final FragmentActivity activity;
    private final Controller controller;
    private final boolean favoritesOnly;
    /**
     * Replaced, never edited here, on each dataSetChanged; binding and getItemCount read whichever
     * list is current.
     */
    private List<Entity> entities;

    public ModsAdapter(FragmentActivity activity, boolean favoritesOnly) {
        this.activity = activity;
        this.favoritesOnly = favoritesOnly;
        controller = Controller.getInstance(activity.getApplication());
        entities = controller.getEntitiesList(favoritesOnly);
        controller.addListener(new WeakReference<Controller.Listener>(this));
    }

    @Override
    public void dataSetChanged() {
        entities = controller.getEntitiesList(favoritesOnly);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mod, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Entity entity = entities.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageDrawable(entity.getImage());
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(entity.getTitle());
        // SecondFragment takes a position in the full list, so it is looked up there even on the
        // favorites page: a favorite shown at row 0 that is third overall opens index 2.
        holder.itemView.setOnClickListener(v -> activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container, SecondFragment.newInstance(controller.getEntitiesList(false).indexOf(entity)), "SecondFragment")
                .addToBackStack(null)
                .commit());
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
}
