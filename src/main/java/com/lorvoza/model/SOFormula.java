/*
 * A formula entry filled by Gson from reactions.json, with a getter for each field and no setters,
 * so it is read-only after parsing. It is Serializable so it can travel inside an SOReaction
 * passed between screens.
 */
package com.lorvoza.model;

import java.io.Serializable;

/**
 * One formula of a reaction: the drawable names of its three cards and its notes and mechanism
 * as HTML.
 */
public class SOFormula implements Serializable {
    private String name;
    private String reactantA;
    private String reactantB;
    private String product;
    private String bennyNotes;
    private String mechanism;

    public String getName() {
        return name;
    }

    public String getReactantA() {
        return reactantA;
    }

    public String getReactantB() {
        return reactantB;
    }

    public String getProduct() {
        return product;
    }

    public String getBennyNotes() {
        return bennyNotes;
    }

    public String getMechanism() {
        return mechanism;
    }
}
