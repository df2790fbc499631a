/*
 * A plain holder for one menu row: the title, subtitle and icon resource id that MenuListAdapter
 * draws, plus a MenuType and the url, package name and customize code that go with a tap. It has
 * no logic and does no checks.
 */
package com.cyvivia.shared.model;

/**
 * One row of a menu screen: what it shows, and what a tap on it does, chosen by its type.
 */
public class MenuListItem {

    /**
     * Which of these a row carries is read through getType; what each leads to is decided where
     * the tap is handled.
     */
    public enum MenuType {
        MENU_TYPE_WEB_URL,
        MENU_TYPE_APP_LINK,
        MENU_TYPE_CUSTOMIZE
    }

    private String title;
    private String subtitle;
    private int imageResourceId;
    private int customizeType;
    /**
     * Stays null until setType is called, so code that reads getType must allow for a row that has
     * no type.
     */
    private MenuType type;
    private String url;
    private String packageName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public int getCustomizeType() {
        return customizeType;
    }

    public void setCustomizeType(int customizeType) {
        this.customizeType = customizeType;
    }

    public MenuType getType() {
        return type;
    }

    public void setType(MenuType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }
}
