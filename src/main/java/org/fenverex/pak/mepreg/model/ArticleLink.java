/*
 * Holds one article link read from JSON under the keys id, title and url, plus three local flags
 * for viewed, selected and saved state that only the setters change. The flags carry no @Expose,
 * so a Gson instance that requires @Expose leaves them out of JSON.
 */
package org.fenverex.pak.mepreg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleLink {
    @Expose
    @SerializedName(value = "id")
    int linkId;
    @Expose
    @SerializedName(value = "title")
    String title;
    @Expose
    @SerializedName(value = "url")
    String url;
    private boolean viewed;
    private boolean selected;
    private boolean saved;

    /**
     * Sets all three flags to false, so a new link starts unviewed, unselected and unsaved.
     */
    public ArticleLink() {
        viewed = false;
        selected = false;
        saved = false;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
