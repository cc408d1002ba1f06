/*
 * An immutable value object: every field is final, set once in the constructor and exposed through
 * a getter, so a PromoItem never changes after it is built.
 */
package com.zentetor.wordoffice.documentviewer.ads;

/**
 * An update offer: the store link, the offered version code, its type (1 shows the update
 * dialog), whether it is mandatory and the text to show.
 */
public class PromoItem {
    private final String url;
    private final int versionCode;
    private final int updateType;
    private final boolean mandatory;
    private final String content;

    /**
     * Values are stored as given, with no checks; a null url or content stays null.
     */
    public PromoItem(String url, int versionCode, int updateType, boolean mandatory, String content) {
        this.url = url;
        this.versionCode = versionCode;
        this.updateType = updateType;
        this.mandatory = mandatory;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getContent() {
        return content;
    }
}
