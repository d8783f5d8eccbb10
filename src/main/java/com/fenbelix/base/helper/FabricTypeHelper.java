package com.fenbelix.base.helper;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import lsw.app.buyer.trade.util.OrderUtil;

/**
 * Picks the item-type mark (sample card, swatch, bulk fabric; sample, bulk accessory) for a goods row
 * from its root category and item type; the same marks as lsw.app.buyer.trade.util.OrderUtil.
 */
public class FabricTypeHelper {

    private static final FabricTypeHelper sInstance = new FabricTypeHelper();

    private FabricTypeHelper() {
    }

    public static FabricTypeHelper newInstance() {
        return sInstance;
    }

    public void filterShowPicture(int rootCategoryId, int itemTypeId, @NonNull ImageView imageView) {
        OrderUtil.getInstance().filterShowPicture(rootCategoryId, itemTypeId, imageView);
    }
}
