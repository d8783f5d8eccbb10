/*
 * Fetches the attribute lists for a goods category from the server, caches the response through
 * CacheUtil, and turns the cached JSON into AttrValueEntity lists. getGoodsAttr posts goods_type
 * and stores the response's data member under that id. getAttrUnit and the other cache readers
 * each parse that stored text and return the array under one key, giving an empty list when
 * nothing is cached or the key is absent. Until a response for a category is cached those readers
 * return empty lists, and isHasAttrData lets callers check first. Three methods build fixed
 * two-item lists without touching the cache.
 */
package com.lz.lswbuyer.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.entity.AttrValueEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.utils.CacheUtil;

import java.util.ArrayList;

/**
 * 辅助获取缓存的属性数据
 *
 */

public abstract class AttrHelper {

    /**
     * 从网络请求获取属性值
     * @param context 上下文
     * @param goods_type 种类id
     */
    public static void getGoodsAttr(final Context context,final int goods_type){
        // The id is sent as a form body parameter in decimal text; for example, 12 becomes "12".
        RequestParams params=new RequestParams();
        params.addBodyParameter("goods_type",String.valueOf(goods_type));
        // The URL is fixed; only the form body changes per category.
        XUtilsHttp.getInstance().httpPost(
                context,
                "http://app.market.example/user/goodsattr",
                params,
                new HttpListeners(){
                    @Override
                    public void onResponseJson(JSONObject jsonObject,int flag) {
                        super.onResponseJson(jsonObject,flag);
                        // fastjson's getString returns the JSON text of the nested data value.
                        // That whole object is cached, not one key of it, and the readers later
                        // parse it with parseObject.
                        String attrs=jsonObject.getString("data");
                        // Cached under goods_type, so readers must pass the same category id to
                        // find it.
                        CacheUtil.cacheGoodsAttrs(attrs,goods_type);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On failure nothing is cached. Any earlier entry for this id stays and
                        // the readers keep using it, or they keep returning empty lists if there
                        // was none.
                        super.onFailure(e, s);
                    }
                },
               true);
    }

    /**
     * 获取缓存的单位数据
     */
    public static ArrayList<AttrValueEntity> getAttrUnit(int goodsCategoryIds){
        // Every cache reader follows this pattern. With a cached entry such as
        // {"unit":[...],"color":[...]}, the "unit" array text is parsed into entities. If the key
        // is missing, data is null, parseArray returns null, and an empty list replaces it, so
        // callers never receive null.
        ArrayList<AttrValueEntity> attrs=null;
        // cache is null when CacheUtil holds nothing for this id; that case skips parsing and
        // returns a new empty list.
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
             // The whole cached object is re-parsed on every call; no parsed result is kept
             // between calls.
             rst=JSON.parseObject(cache);
            String data=rst.getString("unit");
            // The cast relies on fastjson returning an ArrayList, which is the type every reader
            // here hands back.
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 是否有缓存的货物属性数据
     */
    public static boolean isHasAttrData(int goodsCategoryIds){
        // Only asks CacheUtil whether an entry exists for the id; it does not check that any
        // particular key such as unit is present.
        return CacheUtil.isCacheGoodsAttrs(goodsCategoryIds);
    }

    /**
     * 获取货物属性：货物的特性:([0定制,1,现货])
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrCharacter(){
        // A fixed list with no network or cache use: id "0" is labelled 定制 and "1" is labelled 现货.
        ArrayList<AttrValueEntity> attrs=new ArrayList<>();
        AttrValueEntity entity;
        entity=new AttrValueEntity("0","定制");attrs.add(entity);
        entity=new AttrValueEntity("1","现货");attrs.add(entity);
        return attrs;
    }

    /**
     * 获取货物属性：商品种类
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrCategory(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            String data=rst.getString("category");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }
    /**
     * 获取货物属性：商品颜色
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrColors(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            // Each reader differs only in this key string. A key the server does not send gives an
            // empty list, not an error.
            String data=rst.getString("color");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 获取货物属性：商品时令
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrSeason(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            String data=rst.getString("season");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 获取货物属性：商品花纹
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrPattern(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            String data=rst.getString("pattern");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }
    /**
     * 获取货物属性：商品样式
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrStyle(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            String data=rst.getString("style");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 获取货物属性：商品工艺
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrCraft(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            // The JSON key is craftwork, not craft; renaming the method does not change what is
            // read.
            String data=rst.getString("craftwork");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 获取货物属性：商品用途
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrUses(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            String data=rst.getString("uses");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 获取货物属性：商品产地
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrOrigin(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            String data=rst.getString("origin");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 获取货物属性：商品材质
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrMaterial(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            String data=rst.getString("material");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     * 获取货物属性：商品品牌
     * @param goodsCategoryIds
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrBrand(int goodsCategoryIds){
        ArrayList<AttrValueEntity> attrs;
        String cache=CacheUtil.getGoodsAttr(goodsCategoryIds);
        JSONObject rst ;
        if(cache!=null){
            rst=JSON.parseObject(cache);
            // Reads the plural key brands.
            String data=rst.getString("brands");
            attrs=(ArrayList<AttrValueEntity>)JSON.parseArray(data,AttrValueEntity.class);
            if(attrs==null) {
                attrs=new ArrayList<>();
            }
        }else {
            attrs=new ArrayList<>();
        }
        return attrs;
    }

    /**
     *获取货物属性：最小起订量
     */
    public static ArrayList<AttrValueEntity> getAttrMinimum(){
        ArrayList<AttrValueEntity> attrs=new ArrayList<>();
        AttrValueEntity entity;
        // Two fixed options with ids "1" and "2", not starting at 0 like the character lists.
        entity=new AttrValueEntity("1","有");attrs.add(entity);
        entity=new AttrValueEntity("2","无");attrs.add(entity);
        return attrs;
    }



    /**
     * 获取货物属性：货物的特性:([0期货,1现货])
     * @return
     */
    public static ArrayList<AttrValueEntity> getAttrCharactor(){
        // Uses the same ids as getAttrCharacter, but here "0" is labelled 期货 instead of 定制. A
        // stored "0" therefore reads differently depending on which list a screen shows.
        ArrayList<AttrValueEntity> attrs=new ArrayList<>();
        AttrValueEntity entity;
        entity=new AttrValueEntity("0","期货");attrs.add(entity);
        entity=new AttrValueEntity("1","现货");attrs.add(entity);
        return attrs;
    }
}
