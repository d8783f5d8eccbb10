/*
 * Holds two String-to-Integer maps, one for usage options and one for storage options.
 */
package com.lz.lswbuyer.model.entity.item;

import java.util.Map;

public class UseTagBean {
    public Map<String,Integer> usageOptions;
    public Map<String,Integer> storageOptions;
}
