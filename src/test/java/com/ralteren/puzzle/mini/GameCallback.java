/*
 * Records each AdManager callback as a string, in order, so a test can compare the whole sequence
 * with one equals.
 */
package com.ralteren.puzzle.mini;

import app.core.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The game's side of an ad show: what it was told, in order. */
class GameCallback implements AdManager.AdCallback {

    /**
     * Entries read like "show {}" or "close {"Status":true}": the kind, a space, then the data's
     * JSON text.
     */
    final List<String> events = new ArrayList<>();

    @Override
    public void onShow(JSONObject data) {
        events.add("show " + data);
    }

    @Override
    public void onClose(JSONObject data) {
        events.add("close " + data);
    }

    @Override
    public void onOpen(JSONObject data) {
        events.add("open " + data);
    }
}
