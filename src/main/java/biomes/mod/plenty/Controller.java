/*
 * Process-wide singleton that owns the mod entries, built once from a JSON asset, along with their
 * favorite flags. Favorites round-trip through default SharedPreferences as a string set of mod
 * paths: readJsonFile marks entries whose path is in the saved set, and saveFavorites rewrites the
 * set from the flags. Listeners are held through weak references and told to refresh by
 * notifyListeners. Exporting copies an entry's asset into app-specific external storage, shares it
 * through a FileProvider URI and opens it in the app named by R.string.packagename, falling back
 * to that app's store page.
 */
package biomes.mod.plenty;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import biomes.mod.plenty.models.Entity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class Controller {

    private static final String TAG = "Controller";
    private final List<Entity> entities;
    private List<WeakReference<Listener>> listeners;
    private static Controller instance;
    private final Application application;


    /**
     * Lazily creates the single instance on the first call; the Application passed on later calls
     * is ignored, so the JSON is parsed once per process.
     */
    public static Controller getInstance(Application application) {
        if (instance == null)
            instance = new Controller(application);
        return instance;
    }

    private Controller(Application application) {
        this.application = application;
        entities = readJsonFile();
    }

    //Reading json file with init parameters
    private List<Entity> readJsonFile() {
        List<Entity> entityList = new ArrayList<>();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        // Null when nothing has been saved yet; every entry then starts as not favorite.
        Set<String> stringSet = sharedPreferences.getStringSet("Favorite", null);

        String json;
        try {
            InputStream is = application.getAssets().open(application.getString(R.string.json_file_path));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            JSONObject obj = new JSONObject(json);
            // Each element of this array becomes one Entity, added even when some of its keys are
            // absent.
            JSONArray arr = obj.getJSONArray("q8ni5h_list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject element = (JSONObject) arr.get(i);
                Iterator<String> keys = element.keys();
                Entity entity = new Entity();
                while (keys.hasNext()) {
                    // loop to get the dynamic key
                    String currentDynamicKey = keys.next();

                    // get the value of the dynamic key
                    switch (currentDynamicKey.charAt(currentDynamicKey.length() - 1)) {
                        case '1': {
                            String pathToPic = element.get(currentDynamicKey).toString();
                            try {
                                //If gif adding gif, else adding as image
                                entity.setImage(new GifDrawable(application.getAssets(), "advice/" + pathToPic));
                                entity.setImage2(new GifDrawable(application.getAssets(), "advice/" + pathToPic));
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                                // An IOException here escapes to the outer catch, which stops
                                // parsing and keeps only the entities already added.
                                try (InputStream one = application.getAssets().open("advice/" + pathToPic);
                                     InputStream two = application.getAssets().open("advice/" + pathToPic)) {
                                    entity.setImage(Drawable.createFromStream(one, null));
                                    entity.setImage2(Drawable.createFromStream(two, null));
                                }
                            }
                            break;
                        }
                        case '2':
                            entity.setPathToMod((String) element.get(currentDynamicKey));
                            entity.setFavorite(stringSet != null && stringSet.contains(entity.getPathToMod()));
                            break;
                        case '3':
                            entity.setTitle((String) element.get(currentDynamicKey));
                            break;
                        case '4':
                            entity.setDescription((String) element.get(currentDynamicKey));
                            break;
                    }
                }
                entityList.add(entity);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return entityList;
    }

    /**
     * With favoritesOnly false the internal list itself is returned, so callers see later flag
     * changes; with true a new list is built on each call, in original order.
     */
    public List<Entity> getEntitiesList(boolean favoritesOnly) {
        if (favoritesOnly) {
            // Streams need API 24; older devices take the loop, which gives the same result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                return entities.stream().filter(Entity::isFavorite).collect(Collectors.toList());
            else {
                List<Entity> favs = new ArrayList<>();
                for (Entity entity : entities) {
                    if (entity.isFavorite())
                        favs.add(entity);
                }
                return favs;
            }
        } else
            return entities;
    }


    //Save favorites on pause
    public void saveFavorites() {
        // The set is rebuilt from scratch, so unfavorited paths drop out and entries sharing a
        // path collapse into one element.
        Set<String> stringSet = new HashSet<>();
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).isFavorite())
                stringSet.add(entities.get(i).getPathToMod());
        }
        // apply writes asynchronously; readJsonFile reads this same key on the next process start.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putStringSet("Favorite", stringSet).apply();
    }

    //Method forces adapter to update a list
    public void notifyListeners() {
        if (listeners == null)
            return;
        Iterator<WeakReference<Listener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<Listener> listenerWeakReference = iterator.next();
            Log.d(TAG, String.valueOf(listenerWeakReference.get()));
            // References cleared by garbage collection are dropped through the iterator, which
            // allows removal during the loop.
            if (listenerWeakReference.get() != null)
                listenerWeakReference.get().dataSetChanged();
            else
                iterator.remove();
        }

    }

    //Interface listener need to update current adapter
    public interface Listener {
        public abstract void dataSetChanged();
    }

    /**
     * The controller holds only the weak reference, so it does not keep listeners alive; the same
     * listener added twice is notified twice.
     */
    public void addListener(WeakReference<Listener> listener) {
        if (listeners == null)
            listeners = new ArrayList<>();
        listeners.add(listener);
    }

    //Copy pack to external storage, return the file or null
    private File copyFile(String filename) {
        Log.v(TAG, "Path to pack: " + filename);
        AssetManager assetManager = application.getAssets();

        InputStream in = null;
        OutputStream out = null;
        File newFile = null;
        try {

            in = assetManager.open(filename);
            // The destination mirrors the asset's relative path under the app's external files
            // directory, so mkdirs creates the intermediate folders, and the output stream
            // overwrites any earlier copy.
            newFile = new File(application.getExternalFilesDir(null), filename);
            newFile.getParentFile().mkdirs();
            newFile.createNewFile();
            out = new FileOutputStream(newFile);

            // Copies in 1 KB chunks until read returns -1; a 2500-byte asset takes writes of 1024,
            // 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            out.flush();
            out.close();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
        Log.v(TAG, "copyFileToExternalStorage: newPath: " + newFile.getAbsolutePath());
        return newFile;
    }

    //Export mod to minecraft pocket edition
    public void exportToMinecraft(Entity entity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(application.getString(R.string.packagename));

            File pack = copyFile("advice/" + entity.getPathToMod());
            // Nothing is launched when the copy failed.
            if (pack == null)
                return;
            // The authority must match a FileProvider declared for this app, with the file inside
            // its configured paths.
            Uri uriForFile = FileProvider.getUriForFile(application, "biomes.mod.plenty.provider",
                    pack);

        // Gives the target package read access to the content URI directly, independent of the
        // intent's flags.
        application.getApplicationContext().grantUriPermission(application.getString(R.string.packagename), uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uriForFile, "minecraft/import");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            //Start minecraft app with exported file
            application.startActivity(intent);
        } catch (RuntimeException e) {
            // ActivityNotFoundException is a RuntimeException, so a missing target app lands here
            // and its store listing is tried, then its web page.
            Log.e(TAG, e.toString());
            try {
                //If you dont have minecraft, opening play market page
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + application.getString(R.string.packagename)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            } catch (ActivityNotFoundException aE) {
                //If you dont have play market, opening browser to landing page
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + application.getString(R.string.packagename)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        }
    }
}
