/*
 * Wraps one Product: a long propertyId, a name, an encode string and a list of ProductProperty
 * entries, each a long valueId with a name.
 */
package lsw.data.model.res.demand;

import java.util.List;

public class ProductPropertyBean {
    public Product product;

    public static class Product {
        public long propertyId;
        public String propertyName;
        public List<ProductProperty> propertyList;
        public String encode;
    }

    public static class ProductProperty {
        public long valueId;
        public String name;
    }
}
