package com.quasarix.otoreport.library;

import android.view.View;

/**
 * A home tile: its view and the "|type|" list of member types it is hidden for.
 */
public class MenuEntry {
    private final String excludedTypes;
    private final View view;

    /** id is the tile's menu code; only the excluded types and the view are kept. */
    public MenuEntry(String id, String excludedTypes, View view) {
        this.excludedTypes = excludedTypes;
        this.view = view;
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
