package com.lz.lswbuyer.model.entity.search;

/**
 * A search label (hot word).
 */
public class SearchLabelBean {
}
