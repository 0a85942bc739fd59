package com.quasarix.otoreport.library;

import android.view.View;

/**
 * A menu tile: its menu code, its view and the "|type|" list of member types it is hidden for.
 */
public class MenuEntry {
    private final String id;
    private final String excludedTypes;
    private final View view;

    public MenuEntry(String id, String excludedTypes, View view) {
        this.id = id;
        this.excludedTypes = excludedTypes;
        this.view = view;
    }

    public String getMenuId() {
        return id;
    }

    public String getExcludedTypes() {
        return excludedTypes;
    }

    /** The same value as getExcludedTypes(). */
    public String getTags() {
        return excludedTypes;
    }

    public View getView() {
        return view;
    }
}
