/*
 * Gson fills categories by field name; each map key is the JSON object's key.
 */
package com.lorvoza.model;

import java.util.HashMap;

/**
 * The study data read from assets/reactions.json: every category, keyed by its name.
 */
public class SOData {
    public HashMap<String, SOCategory> categories;
}
