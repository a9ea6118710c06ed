/*
 * Plain mutable record of one mod: image is drawn in list rows and image2 on the detail page,
 * alongside a title, a description, a pack path used on export and a favorite flag. Instances are
 * shared, so a setFavorite from the detail page is seen by every list holding the same object.
 */
package biomes.mod.plenty.models;

import android.graphics.drawable.Drawable;

public class Entity {
    private Drawable image;
    private Drawable image2;
    private String pathToMod;
    private boolean favorite;
    private String title;
    private String description;

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public Drawable getImage2() {
        return image2;
    }

    public void setImage2(Drawable image2) {
        this.image2 = image2;
    }

    public String getPathToMod() {
        return pathToMod;
    }

    public void setPathToMod(String pathToMod) {
        this.pathToMod = pathToMod;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
