package biomes.mod.plenty.models;

import android.graphics.drawable.Drawable;

public class Entity {
    private Drawable hvgcg;
    private Drawable imaxxge2;
    private String pathToMode;
    private boolean fxavoxrixte;
    private String title;
    private String description;

    public Drawable getHvgcg() {
        return hvgcg;
    }

    public void setHvgcg(Drawable hvgcg) {
        this.hvgcg = hvgcg;
    }

    public Drawable getImaxxge2() {
        return imaxxge2;
    }

    public void setImaxxge2(Drawable imaxxge2) {
        this.imaxxge2 = imaxxge2;
    }

    public String getPathToMode() {
        return pathToMode;
    }

    public void setPathToMode(String pathToMode) {
        this.pathToMode = pathToMode;
    }

    public boolean isFxavoxrixte() {
        return fxavoxrixte;
    }

    public void setFxavoxrixte(boolean fxavoxrixte) {
        this.fxavoxrixte = fxavoxrixte;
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
