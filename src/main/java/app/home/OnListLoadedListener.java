package app.home;

import org.json.JSONObject;

/**
 * Receives a loaded list reply with the filters it was requested with.
 */
public interface OnListLoadedListener {
    void onListLoaded(JSONObject obj, String k, String ka, String ken);
}
