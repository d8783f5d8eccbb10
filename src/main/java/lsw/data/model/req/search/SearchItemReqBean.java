/*
 * Describes a paged item search query with filters for category, price range, properties, shops
 * and user.
 */
package lsw.data.model.req.search;

import java.util.ArrayList;
import java.util.List;

public class SearchItemReqBean {
    public int pageNo;
    /**
     * Defaults to ten results per page. The query defaults to an empty string rather than null.
     */
    public int pageSize = 10;
    public String query = "";
    public String order; //排序规则
    public int originIds[];
    public List<String> categoryIds; //分类Id
    public Double startPrice; //商品价格区间开始值
    public Double endPrice; //商品价格区间结束值
    public List<PropertiesBean> properties = new ArrayList<>();//属性id
    public List<Long> shopId;
    public Long uid;//用户id

    /**
     * One property filter: a key id and the value ids chosen under it, starting empty.
     */
    public static class PropertiesBean {
        public long keyId;
        public List<Long> valueIds = new ArrayList<>();
    }

}
