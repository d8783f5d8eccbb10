package com.fenbelix.buyer.model;

import java.util.List;

/**
 * Search suggestion data; the field names match the keys in the sample below.
 */
public class AssociationSearchBean {

    /**
     * input : a
     * result : ["android","ani","a p"]
     * autoComplete : android
     */

    public String input;
    public String autoComplete;
    public List<String> result;
}
