/*
 * Holds the search filter data for one category: its id and name, sort choices as a
 * string-to-string map, and two option groups. Both groups use the StorageOptionsBean shape, which
 * is a long key id plus a string-to-string value map.
 */
package lsw.data.model.res.search;

import java.util.Map;

/**
 * 搜索筛选信息Bean
 */
public class SearchFilterResBean {

    public String categoryId;
    public String categoryName;

    public Map<String, String> sortOptions;

    public StorageOptionsBean storageOptions;

    public StorageOptionsBean usageOptions;


    /**
     * The storage and usage option groups share this type, so a change here affects both.
     */
    public static class StorageOptionsBean {

        public long keyId;

        public Map<String, String> values;
    }

}
