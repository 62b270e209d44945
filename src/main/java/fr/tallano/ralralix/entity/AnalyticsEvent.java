/*
 * Mutable analytics event record. Category and action are always passed to a constructor, while
 * name, normalized name and Firebase name are optional and default to null. Every getter except
 * the Firebase name lowercases its value, and the Firebase name is returned as stored.
 */
package fr.tallano.ralralix.entity;

/**
 * Définition de l'event analytics
 */
public class AnalyticsEvent {
    private String mCategory;
    private String mAction;
    private String mName = null;
    private String mNormalizedName = null;
    private String firebaseName = null;

    /**
     * Initialisation d'un analytics event
     *
     * @param category          categorie de l'event
     * @param action            action de l'event
     */
    public AnalyticsEvent(String category, String action) {
        this.mCategory = category;
        this.mAction = action;
    }

    /**
     * Initialisation d'un analytics event
     */
    public AnalyticsEvent(String category, String action, String name) {
        this.mCategory = category;
        this.mAction = action;
        this.mName = name;
    }

    /**
     * Initialisation d'un analytics event
     */
    public AnalyticsEvent(String category, String action, String name, String normalizedName) {
        this.mCategory = category;
        this.mAction = action;
        this.mName = name;
        this.mNormalizedName = normalizedName;
    }

    /**
     * Initialisation d'un analytics event
     */
    public AnalyticsEvent(String category, String action, String name, String normalizedName, String firebaseName) {
        this.mCategory = category;
        this.mAction = action;
        this.mName = name;
        this.mNormalizedName = normalizedName;
        this.firebaseName = firebaseName;
    }

    /**
     * A copy of a template event, to fill in without changing the template
     */
    public AnalyticsEvent(AnalyticsEvent template) {
        // Copies the raw stored strings, not the lowercased getter results, so "Search" stays
        // "Search" in the copy. Later setters change only the copy. A null template throws
        // NullPointerException.
        this(template.mCategory, template.mAction, template.mName, template.mNormalizedName, template.firebaseName);
    }

    public String getCategory() {
        // Lowercases on each read using the default locale. A null category, possible through a
        // constructor or setCategory, throws NullPointerException here, whereas getName and
        // getNormalizedName return null for a null value.
        return mCategory.toLowerCase();
    }

    public String getAction() {
        return mAction.toLowerCase();
    }

    public String getName() {
        return mName == null ? null : mName.toLowerCase();
    }

    public String getNormalizedName() {
        return mNormalizedName == null ? null : mNormalizedName.toLowerCase();
    }

    public String getFirebaseName() {
        // No setter exists, so this value is fixed at construction and keeps its case.
        return firebaseName;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setNormalizedName(String normalizedName) {
        this.mNormalizedName = normalizedName;
    }
}
