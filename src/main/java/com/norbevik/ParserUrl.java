/*
 * Turns link strings from home-page elements or other callers into screen launches. A link with
 * the "lsbuyer" scheme is routed by its last path segment to a native activity, with query
 * parameters turned into intent extras. Other links open LsWebViewActivity, except through
 * parse(Uri), which ignores them. Every launch starts from the activity given to the constructor.
 * Several destinations check App.isLogin and open LoginActivity instead when it is false.
 */
package com.norbevik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenbelix.base.ui.LsWebViewActivity;
import com.fenbelix.buyer.HomeLsServiceActivity;
import com.fenbelix.buyer.coupons.CouponActivity;
import com.fenbelix.buyer.second.TwoLevelActivity;
import com.fenbelix.buyer.shop.StarShopActivity;
import com.fenbelix.model.HomeDetailsBean;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.ui.view.cart.ShoppingCartActivity;
import com.lz.lswbuyer.ui.view.find.FindItemActivity;
import com.lz.lswbuyer.ui.view.find.FindItemTempActivity;
import com.lz.lswbuyer.ui.view.find.FindShopActivity;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.view.goods.ItemListActivity;
import com.lz.lswbuyer.ui.view.msg.MessageCenterActivity;
import com.lz.lswbuyer.ui.view.need.NeedPublishActivity;
import com.lz.lswbuyer.ui.view.order.OrderListActivity;
import com.lz.lswbuyer.ui.view.user.AccountManagerActivity;
import com.lz.lswbuyer.ui.view.user.LoginActivity;
import com.lz.lswbuyer.ui.view.user.SettingsActivity;

public class ParserUrl {


    /**
     * Serves both as the Context for each Intent and as the caller of startActivity.
     */
    private Activity mContext;

    public ParserUrl(Activity action) {
        mContext = action;
    }


    /**
     * Does nothing for a null entity or an empty targetUrl. The entity's title goes to native
     * routing, so the "lv2home" case can receive it.
     */
    public void parse(HomeDetailsBean.ListEntity.ElementListEntity entity) {
        if (entity != null) {
            String uri = entity.targetUrl;
            if (!TextUtils.isEmpty(uri)) {
                Uri url = Uri.parse(uri);
                String scheme = url.getScheme();
                // getScheme returns null for a link without a scheme, such as "page/1", so the
                // empty check runs first and such links go to the web view.
                if (!TextUtils.isEmpty(scheme) && scheme.equals("lsbuyer")) {
                    parseNativeUrl(entity.title, url);
                } else {
                    onStartWebView(entity);
                }
            }
        }
    }

    /**
     * The title is used only for the web view; native routing gets a null title.
     */
    public void parse(String title, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // TextUtils.equals accepts a null scheme, so a link without a scheme falls through to the
        // web view.
        if (TextUtils.equals("lsbuyer", scheme)) {
            parseNativeUrl(uri);
        } else {
            onStartWebView(title, url);
        }
    }

    /**
     * Only "lsbuyer" URIs do anything here; any other scheme is dropped without a launch.
     */
    public void parse(Uri uri) {
        String scheme = uri.getScheme();
        if (TextUtils.equals("lsbuyer", scheme)) {
            parseNativeUrl(uri);
        }
    }


    private void onStartWebView(HomeDetailsBean.ListEntity.ElementListEntity entity) {
        if (entity != null) {
            onStartWebView(entity.title, entity.targetUrl);
        }
    }

    /**
     * The web view receives the title under "t" and the raw link under "uri".
     */
    private void onStartWebView(String title, String url) {
        Intent intent = new Intent(mContext, LsWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("t", title);
        bundle.putString("uri", url);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    private void parseNativeUrl(Uri uri) {
        parseNativeUrl(null, uri);
    }

    private void parseNativeUrl(String title, Uri uri) {
        String lastPath = uri.getLastPathSegment();
        if (lastPath != null) {
            switch (lastPath) {
                case "orderList":
                    if (App.isLogin) {
                        // A missing "tab" parameter becomes -1, so no "tab" extra is added.
                        onStartNative(OrderListActivity.class, getTabQueryParameter(uri, "tab"));
                    } else {
                        onStartNative(LoginActivity.class);
                    }
                    break;
                case "goodsHomeFilter":
                    int optionType = getTabQueryParameter(uri, "optionType");
                    // A missing optionType yields -1 and opens FindItemTempActivity with the whole
                    // URI as data. A positive value launches nothing.
                    if (optionType <= 0) {
                        onStartNative(FindItemTempActivity.class, uri);
                    }
                    break;
                case "shopCart":
                    if (App.isLogin) {
                        onStartNative(ShoppingCartActivity.class);
                    } else {
                        onStartNative(LoginActivity.class);
                    }
                    break;
                case "item-detail":
                    // A missing id becomes -1, which leaves the "demandId" extra out.
                    onStartNative(GoodsDetailsActivity.class, getDemandQueryParameter(uri, "id"));
                    break;
                case "shop":
                    // the shop id is passed on as "demandId"
                    long shopId;
                    // A non-numeric id is caught and mapped to -1, so StarShopActivity opens with
                    // an empty bundle.
                    try {
                        shopId = getDemandQueryParameter(uri, "id");
                    } catch (NumberFormatException e) {
                        shopId = -1;
                    }
                    onStartNative(StarShopActivity.class, shopId);
                    break;
                // The label includes the trailing "!", so the path segment must contain it too. A
                // logged-out user reaches LoginActivity with tab extra 1.
                case "publishDemand!"://需求发布
                    if (App.isLogin) {
                        onStartNative(NeedPublishActivity.class);
                    } else {
                        onStartNative(LoginActivity.class, 1);
                    }
                    break;
                case "lv2home":
                    // TwoLevelActivity gets the full URI as data, plus the title, which is null
                    // when the call came from parse(String, String) or parse(Uri).
                    onStartNative(TwoLevelActivity.class, title, uri);
                    break;
                case "searchResult":
                    // An empty or missing keyword leaves the "String" extra out.
                    onStartNative(ItemListActivity.class, getKeyQueryParameter(uri, "keyword"));
                    break;
                case "message":
                    onStartNative(MessageCenterActivity.class);
                    break;
                case "shopItemList":
                    onStartNative(FindShopActivity.class);
                    break;

                case "lsservice":
                    onStartNative(HomeLsServiceActivity.class);
                    break;

                case "coupon":
                    if (App.isLogin) {
                        // Opens the coupon screen with tab extra 1.
                        onStartNative(CouponActivity.class, 1);
                    } else {
                        onStartNative(LoginActivity.class);
                    }

                    break;
                case "account":
                    if (App.isLogin) {
                        onStartNative(AccountManagerActivity.class);
                    } else {
                        onStartNative(LoginActivity.class);
                    }

                    break;

                case "setting":
                    if (App.isLogin) {
                        onStartNative(SettingsActivity.class);
                    } else {
                        onStartNative(LoginActivity.class);
                    }
                    break;


                case "goodsFilter":
                    // Any failure in this block, such as a non-numeric category id, is swallowed
                    // and nothing is launched.
                    try {
                        Bundle bundle = new Bundle();
                        int tabItem = getTabQueryParameter(uri, "optionType");
                        String categoryId = uri.getQueryParameter("categoryId");
                        if (!TextUtils.isEmpty(categoryId)) {
                            // For categoryId "3,7" the "ids" array becomes {3, 7}. Each part is
                            // parsed as an int and widened to long.
                            String[] split = categoryId.split(",");
                            long[] categoryIds = new long[split.length];
                            for (int i = 0; i < split.length; i++) {
                                categoryIds[i] = Integer.valueOf(split[i]);
                            }
                            bundle.putLongArray("ids", categoryIds);
                        }
                        String word = uri.getQueryParameter("title");
                        bundle.putString("word", word);

                        int temCategoryId;
                        // A positive optionType puts 2 under both "id" and "t". A missing one (-1)
                        // or zero puts 1.
                        if (tabItem > 0) {
                            temCategoryId = 2;
                            bundle.putInt("id", temCategoryId);
                        } else {
                            temCategoryId = 1;
                            bundle.putInt("id", temCategoryId);
                        }
                        bundle.putInt("t", temCategoryId);
                        onStartNative(FindItemActivity.class, bundle);
                    } catch (Throwable e) {
                    }

                    break;


            }
        }
    }

    /**
     * Carries the URI as intent data and the title under the "title" extra.
     */
    private void onStartNative(Class<? extends Activity> clz, String title, Uri uri) {
        Intent intent = new Intent(mContext, clz);
        intent.setData(uri);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Passes the URI only as intent data, with no extras.
     */
    private void onStartNative(Class clz, Uri uri) {
        Intent intent = new Intent(mContext, clz);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * Copies the prepared bundle into the intent's extras.
     */
    private void onStartNative(Class clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Returns -1 when the parameter is missing or empty, so callers treat -1 as absent. An
     * explicit "-1" value is treated the same way. Non-numeric text throws NumberFormatException.
     */
    private int getTabQueryParameter(Uri url, String tabKey) {
        String queryValue = url.getQueryParameter(tabKey);
        return TextUtils.isEmpty(queryValue) ? -1 : Integer.valueOf(queryValue);
    }

    /**
     * The long counterpart of getTabQueryParameter, with the same -1 rule.
     */
    private long getDemandQueryParameter(Uri url, String idKey) {
        String queryValue = url.getQueryParameter(idKey);
        return TextUtils.isEmpty(queryValue) ? -1 : Long.valueOf(queryValue);
    }

    /**
     * Maps an empty value to null so that absent and blank parameters look the same.
     */
    private String getKeyQueryParameter(Uri url, String idKey) {
        String queryValue = url.getQueryParameter(idKey);
        return TextUtils.isEmpty(queryValue) ? null : queryValue;
    }

    private void onStartNative(Class clz) {
        Intent intent = new Intent(mContext, clz);
        mContext.startActivity(intent);
    }

    /**
     * The -1 sentinel from getDemandQueryParameter leaves "demandId" out of the bundle.
     */
    private void onStartNative(Class clz, long demandId) {
        Bundle bundle = new Bundle();
        if (demandId != -1) {
            bundle.putLong("demandId", demandId);
        }
        Intent intent = new Intent(mContext, clz);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * The keyword is stored under the literal key "String".
     */
    private void onStartNative(Class clz, String keyWord) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(keyWord)) {
            bundle.putString("String", keyWord);
        }
        Intent intent = new Intent(mContext, clz);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Leaves "tab" out when the value is -1.
     */
    private void onStartNative(Class clz, int tab) {
        Bundle bundle = new Bundle();
        if (tab != -1) {
            bundle.putInt("tab", tab);
        }
        Intent intent = new Intent(mContext, clz);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Adds "demandId" and "tab" separately, each left out when it is -1.
     */
    private void onStartNative(Class clz, long demandId, int tab) {
        Bundle bundle = new Bundle();
        if (demandId != -1) {
            bundle.putLong("demandId", demandId);
        }

        if (tab != -1) {
            bundle.putInt("tab", tab);
        }

        Intent intent = new Intent(mContext, clz);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Uses "tab" for the parent tab and "childTab" for the child tab, each left out when it is -1.
     */
    private void onStartNative(Class clz, int parentTab, int childTab) {
        Bundle bundle = new Bundle();
        if (parentTab != -1) {
            bundle.putInt("tab", parentTab);
        }
        if (childTab != -1) {
            bundle.putInt("childTab", childTab);
        }

        Intent intent = new Intent(mContext, clz);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
