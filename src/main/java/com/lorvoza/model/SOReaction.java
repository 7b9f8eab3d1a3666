/*
 * Filled by Gson and Serializable, so a whole reaction with its formulas can go in an intent
 * extra, as the marked list does.
 */
package com.lorvoza.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One reaction; its number identifies it in the marked and seen lists.
 */
public class SOReaction implements Serializable {
    private int reaction_number;
    private String name;
    private ArrayList<SOFormula> formulas;

    public int getReaction_number() {
        return reaction_number;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SOFormula> getFormulas() {
        return formulas;
    }
}
