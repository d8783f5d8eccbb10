/*
 * Carries the full detail of one purchase request as flat fields plus a list of key/value items,
 * filled through setters and read back through getters with no checks or conversions. Colour,
 * material, pattern, craftwork, season, style and uses each appear twice, once as an ids string
 * and once as a names string, and the two are stored independently with nothing here keeping them
 * in step. Quantities and measures stay as Strings next to their own unit fields, and the only
 * ints are charactor, goods_type and status.
 */
package com.lz.lswbuyer.entity;

import java.util.List;

public class PurchaseInfoEntity {

    private String voice_path;
    private String color_names;
    /**
     * num is kept as text, so any arithmetic on it needs the caller to parse it and handle a null
     * or non-numeric value.
     */
    private String num;
    private String origin;
    private String description;
    /**
     * The category is split into a parent and a son level, each with an id field (category_parent,
     * category_son) and a name field (category_parent_name, category_son_name).
     */
    private String category_parent_name;
    /**
     * Every *_ids field has a matching *_names field; setting one never changes the other, so a
     * caller updating a selection must set both to keep them consistent.
     */
    private String material_ids;
    private String color_ids;
    private String category_son_name;
    private String pattern_ids;
    private String pattern_names;
    /**
     * other_img_paths is one String, not a list; how several paths share it is left to whoever
     * fills it.
     */
    private String other_img_paths;
    /**
     * uid and id are separate identifiers held as Strings; nothing here compares or validates
     * them.
     */
    private String uid;
    private String continent_id;
    private String id;
    /**
     * charactor is an int here, so an unset value reads as 0 rather than null.
     */
    private int charactor;
    private String craftwork_ids;
    /**
     * weight and width are stored as text, each with its own unit field (weight_unit, width_unit);
     * a value read without its unit loses its meaning.
     */
    private String weight;
    private String specification;
    private String season_names;
    private String material_names;
    private String craftwork_names;
    private String unit;
    private String style_names;
    private String weight_unit;
    private String style_ids;
    private String uses_ids;
    private String width;
    private String width_unit;
    /**
     * goods_type and status, like charactor, are ints that default to 0 when the source never sets
     * them.
     */
    private int goods_type;
    private String category_parent;
    private String category_son;
    private String season_ids;
    private String country_id;
    private String uses_names;
    private String city_id;
    private int status;
    private String brand;

    /**
     * items starts as null, not an empty list, so callers iterating it must check for null first.
     */
    private List<ItemsEntity> items;

    /**
     * Voice and image references are held as path Strings only; this class loads nothing from
     * them.
     */
    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setColor_names(String color_names) {
        this.color_names = color_names;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory_parent_name(String category_parent_name) {
        this.category_parent_name = category_parent_name;
    }

    public void setMaterial_ids(String material_ids) {
        this.material_ids = material_ids;
    }

    public void setColor_ids(String color_ids) {
        this.color_ids = color_ids;
    }

    public void setCategory_son_name(String category_son_name) {
        this.category_son_name = category_son_name;
    }

    public void setPattern_ids(String pattern_ids) {
        this.pattern_ids = pattern_ids;
    }

    public void setPattern_names(String pattern_names) {
        this.pattern_names = pattern_names;
    }

    public void setOther_img_paths(String other_img_paths) {
        this.other_img_paths = other_img_paths;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContinent_id(String continent_id) {
        this.continent_id = continent_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCharactor(int charactor) {
        this.charactor = charactor;
    }

    public void setCraftwork_ids(String craftwork_ids) {
        this.craftwork_ids = craftwork_ids;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSeason_names(String season_names) {
        this.season_names = season_names;
    }

    public void setMaterial_names(String material_names) {
        this.material_names = material_names;
    }

    public void setCraftwork_names(String craftwork_names) {
        this.craftwork_names = craftwork_names;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStyle_names(String style_names) {
        this.style_names = style_names;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public void setStyle_ids(String style_ids) {
        this.style_ids = style_ids;
    }

    public void setUses_ids(String uses_ids) {
        this.uses_ids = uses_ids;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setWidth_unit(String width_unit) {
        this.width_unit = width_unit;
    }

    /**
     * Accepts any int; no range check applies here or in setStatus and setCharactor.
     */
    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public void setCategory_parent(String category_parent) {
        this.category_parent = category_parent;
    }

    public void setCategory_son(String category_son) {
        this.category_son = category_son;
    }

    public void setSeason_ids(String season_ids) {
        this.season_ids = season_ids;
    }

    /**
     * Stores the caller's list itself, without copying; later changes to that list show through
     * getItems.
     */
    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setUses_names(String uses_names) {
        this.uses_names = uses_names;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getColor_names() {
        return color_names;
    }

    public String getNum() {
        return num;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory_parent_name() {
        return category_parent_name;
    }

    public String getMaterial_ids() {
        return material_ids;
    }

    public String getColor_ids() {
        return color_ids;
    }

    public String getCategory_son_name() {
        return category_son_name;
    }

    public String getPattern_ids() {
        return pattern_ids;
    }

    public String getPattern_names() {
        return pattern_names;
    }

    public String getOther_img_paths() {
        return other_img_paths;
    }

    public String getUid() {
        return uid;
    }

    public String getContinent_id() {
        return continent_id;
    }

    public String getId() {
        return id;
    }

    public int getCharactor() {
        return charactor;
    }

    public String getCraftwork_ids() {
        return craftwork_ids;
    }

    public String getWeight() {
        return weight;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSeason_names() {
        return season_names;
    }

    public String getMaterial_names() {
        return material_names;
    }

    public String getCraftwork_names() {
        return craftwork_names;
    }

    public String getUnit() {
        return unit;
    }

    public String getStyle_names() {
        return style_names;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public String getStyle_ids() {
        return style_ids;
    }

    public String getUses_ids() {
        return uses_ids;
    }

    public String getWidth() {
        return width;
    }

    public String getWidth_unit() {
        return width_unit;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getCategory_parent() {
        return category_parent;
    }

    public String getCategory_son() {
        return category_son;
    }

    public String getSeason_ids() {
        return season_ids;
    }

    /**
     * Returns the stored list reference, or null if setItems was never called.
     */
    public List<ItemsEntity> getItems() {
        return items;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getUses_names() {
        return uses_names;
    }

    public String getCity_id() {
        return city_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A single key/value pair of Strings, used as the element type of items; it has no rules on
     * either part and can hold null for both.
     */
    public static class ItemsEntity {

        private String key;
        private String value;

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }
    }
}
