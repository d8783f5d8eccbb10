package com.lz.lswbuyer.model.api.response.search.shop;

import java.util.List;
import java.util.Map;

public class SearchShopResponseOptionsData {
    public Map<String, String> sortOptions;
    public Map<String, Integer> natureOptions;
    public Map<String, Integer> districtOptions;
    /**
     * Meta ids are int, while BusinessesBean and the request's business filter use long.
     */
    public List<Meta> businesses;

    public class Meta {
        public int id;
        public String name;
    }

}
