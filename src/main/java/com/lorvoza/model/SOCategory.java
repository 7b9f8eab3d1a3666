/*
 * A category as Gson fills it from reactions.json; reaction is null when the JSON gives none.
 */
package com.lorvoza.model;

import java.util.ArrayList;

/**
 * One reaction category with its reactions.
 */
public class SOCategory {
    private String name;
    private ArrayList<SOReaction> reaction;

    public String getName() {
        return name;
    }

    public ArrayList<SOReaction> getReaction() {
        return reaction;
    }
}
