package com.quasarix.otoreport.library;

import android.view.View;

/**
 * A shortcut on the schedule screen: a menu tile under the name JadwalTrxActivity uses.
 */
public class MenuShortcut extends MenuEntry {
    public MenuShortcut(String menuId, String tags, View view) {
        super(menuId, tags, view);
    }
}
