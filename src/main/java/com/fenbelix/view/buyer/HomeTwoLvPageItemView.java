/*
 * Receives one tab's items. The presenter passes null when the server answers with a non-200 code.
 */
package com.fenbelix.view.buyer;

import com.fenbelix.model.buyer.home.res.HomeTwoItemBean;
import com.fenbelix.view.HintView;

/**
 * Receives the items of a second-level page tab.
 */
public interface HomeTwoLvPageItemView extends HintView {
    void onGetItemData(HomeTwoItemBean items);
}
