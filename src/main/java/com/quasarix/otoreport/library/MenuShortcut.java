package com.quasarix.otoreport.library;

import android.view.View;

/**
 * A shortcut on the schedule screen: its menu code and view.
 */
public class MenuShortcut {
    private final String menuId;
    private final View view;

    /** tags is accepted for symmetry with MenuEntry; it is not used. */
    public MenuShortcut(String menuId, String tags, View view) {
        this.menuId = menuId;
        this.view = view;
    }

    public String getMenuId() {
        return menuId;
    }

    public View getView() {
        return view;
    }
}
