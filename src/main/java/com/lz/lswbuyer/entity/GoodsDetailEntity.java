/*
 * Holds a detail response for one product as a tree of plain data holders. The outer object pairs
 * a CompanyEntity with a nested GoodsEntity, and that goods object holds lists of category,
 * attribute, option and ColorEntity items plus image strings. No method computes anything: each
 * accessor reads or replaces one field, so every value stays null, 0 or false until a setter
 * assigns it. The nested classes are inner (non-static) classes, so each instance is tied to an
 * enclosing instance and cannot be created with a plain new from outside the outer object.
 */
package com.lz.lswbuyer.entity;

import java.util.List;

public class GoodsDetailEntity {
    /**
     * Both references start null and nothing in this class creates them, so callers must check for
     * null before reading through company or goods.
     */
    private CompanyEntity company;
    private GoodsEntity goods;

    public void setGoods(GoodsEntity goods) {
        this.goods = goods;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    /**
     * Returns the nested GoodsDetailEntity.GoodsEntity, not the package-level
     * com.lz.lswbuyer.entity.GoodsEntity; inside this file the short name resolves to the inner
     * class, which shadows the one in the same package.
     */
    public GoodsEntity getGoods() {
        return goods;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    /**
     * Inner class, so creating one needs an outer instance, as in detail.new GoodsEntity(). Its
     * field set differs from the package-level GoodsEntity, so values move between the two types
     * only by copying field by field.
     */
    public class GoodsEntity {
        private String agent_cargo_num;
        private List<AttributesEntity> attributes;
        private String id;
        private String goods_type;
        /**
         * Primitive int, so a value that was never set reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int charactor;
        private String name;
        private String origin;
        private String cargo_num;
        private String freight_type;
        private String freight_memo;
        /**
         * Every list field starts null rather than empty, so iterating one that was never set
         * throws NullPointerException.
         */
        private List<String> images;
        private List<ColorEntity> color;
        private List<OptionsEntity> options;
        private List<CategoryEntity> category;

        public void setCargo_num(String cargo_num) {
            this.cargo_num = cargo_num;
        }

        public String getCargo_num() {
            return cargo_num;
        }

        /**
         * Stores the caller's list reference as given, so later changes to that list show through
         * getImages.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setCharactor(int charactor) {
            this.charactor = charactor;
        }

        public void setColor(List<ColorEntity> color) {
            this.color = color;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setAgent_cargo_num(String agent_cargo_num) {
            this.agent_cargo_num = agent_cargo_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(List<OptionsEntity> options) {
            this.options = options;
        }

        public void setFreight_type(String freight_type) {
            this.freight_type = freight_type;
        }

        public void setAttributes(List<AttributesEntity> attributes) {
            this.attributes = attributes;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public void setCategory(List<CategoryEntity> category) {
            this.category = category;
        }

        public void setFreight_memo(String freight_memo) {
            this.freight_memo = freight_memo;
        }

        public List<String> getImages() {
            return images;
        }

        public int getCharactor() {
            return charactor;
        }

        public List<ColorEntity> getColor() {
            return color;
        }

        public String getOrigin() {
            return origin;
        }

        public String getAgent_cargo_num() {
            return agent_cargo_num;
        }

        public String getName() {
            return name;
        }

        public List<OptionsEntity> getOptions() {
            return options;
        }

        public String getFreight_type() {
            return freight_type;
        }

        public List<AttributesEntity> getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public List<CategoryEntity> getCategory() {
            return category;
        }

        public String getFreight_memo() {
            return freight_memo;
        }

        /**
         * Inner class of the inner GoodsEntity, so an instance needs a GoodsEntity, which in turn
         * needs a GoodsDetailEntity; neither id nor name is checked.
         */
        public class CategoryEntity {
            private String id;
            private String name;

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * The quantity values num, max_num and init_num are strings while min_num is an int, so
         * comparing them means parsing first. For example, checking num "5" against min_num 2
         * needs Integer.parseInt("5"), which throws NumberFormatException on null or non-digit
         * text.
         */
        public class AttributesEntity {
            private String price_unit;
            private String name;
            private String max_num;
            private String num;
            private String init_num;
            private String key;
            private int type;
            private String unit;
            /**
             * Held as a whole int here, while OptionsEntity keeps its price as a double; a value
             * such as 12.5 fits only the OptionsEntity field.
             */
            private int price;
            private String value;
            private int min_num;

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public void setInit_num(String init_num) {
                this.init_num = init_num;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setMin_num(int min_num) {
                this.min_num = min_num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setMax_num(String max_num) {
                this.max_num = max_num;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public String getInit_num() {
                return init_num;
            }

            public String getUnit() {
                return unit;
            }

            public int getPrice() {
                return price;
            }

            public int getMin_num() {
                return min_num;
            }

            public String getNum() {
                return num;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getMax_num() {
                return max_num;
            }

            public String getKey() {
                return key;
            }
        }

        /**
         * Carries pricing and quantity data like AttributesEntity, but every count is an int, the
         * price is a double, and there are no key or value fields; it adds a selection flag.
         */
        public class OptionsEntity {
            /**
             * Defaults to false for every new instance; it is read through isChecked() and written
             * through setIsChecked.
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean checked) {
                isChecked = checked;
            }

            private String price_unit;
            private String name;
            /**
             * These counts are ints that default to 0, so an unset max_num of 0 looks the same as
             * a real limit of 0. Nothing here keeps min_num <= num <= max_num.
             */
            private int init_num;
            private int type;
            private String unit;
            /**
             * Stored as a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round the
             * result before display.
             */
            private double price;
            private int min_num;
            private int max_num;
            private int num;

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public void setInit_num(int init_num) {
                this.init_num = init_num;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setMin_num(int min_num) {
                this.min_num = min_num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setMax_num(int max_num) {
                this.max_num = max_num;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public int getInit_num() {
                return init_num;
            }

            public String getUnit() {
                return unit;
            }

            public double getPrice() {
                return price;
            }

            public int getMin_num() {
                return min_num;
            }

            public int getNum() {
                return num;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getMax_num() {
                return max_num;
            }
        }
    }
}
