/*
 * Acts as a trampoline for an incoming link. It first opens the main tab screen, then looks at the
 * last path segment of the intent's data URI. "item-detail" or "shop-home" then opens goods detail
 * or shop home with the numeric "id" query parameter. The activity finishes itself in every
 * branch, so unknown paths (including "home") and a missing URI leave only the main screen.
 */
package com.lz.lswbuyer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.ui.view.goods.GoodsDetailsActivity;
import com.lz.lswbuyer.ui.view.main.MainTabActivity;
import com.lz.lswbuyer.ui.view.shop.ShopHomeActivity;

public class TransferActivity extends BaseActivity {
    private final static String PATH_HOME = "home";
    private final static String PATH_ITEM_DETAIL = "item-detail";
    private final static String PATH_SHOP_HOME = "shop-home";
    private static final String KEY_ID = "id";

    @Override
    protected void setContentView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // Launched before the intent is inspected, so the main tab screen opens even for a link
        // that leads nowhere else.
        startActivity(MainTabActivity.class);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Uri uri = intent.getData();
        if (uri == null){
            finish();
        }else{
            String path = uri.getLastPathSegment();
            // A null segment is mapped to "" so the string switch doesn't throw. E.g. a URI ending
            // in /item-detail?id=42 opens goods detail with id 42.
            switch (path == null ? "" : path){
                case PATH_ITEM_DETAIL:
                    openItemDetail(uri);
                    break;
                case PATH_SHOP_HOME:
                    openShopHome(uri);
                    break;
            }
            finish();
        }
    }

    private void openItemDetail(Uri uri) {
        // A missing id, or one Long.valueOf rejects such as "abc" or a value beyond the long
        // range, quietly opens nothing.
        String queryId = uri.getQueryParameter(KEY_ID);
        if (queryId!=null){
            try{
                long id = Long.valueOf(queryId);
                Bundle bundle = new Bundle();
                bundle.putLong(KEY_ID,id);
                startActivity(GoodsDetailsActivity.class,bundle);
            } catch (NumberFormatException ignore) {
            } catch (Exception ignored) {
            }
        }
    }

    private void openShopHome(Uri uri) {
        String queryId = uri.getQueryParameter(KEY_ID);
        if (queryId!=null){
            try{
                long id = Long.valueOf(queryId);
                Bundle bundle = new Bundle();
                bundle.putLong(KEY_ID,id);
                // The id goes into the bundle under the same "id" key it was read from.
                startActivity(ShopHomeActivity.class,bundle);
            } catch (NumberFormatException ignore) {
            } catch (Exception ignored) {
            }
        }
    }

}
