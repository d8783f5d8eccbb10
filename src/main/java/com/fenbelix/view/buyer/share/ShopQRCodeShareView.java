/*
 * Receives the shop's share info parsed from the share reply.
 */
package com.fenbelix.view.buyer.share;

import com.fenbelix.model.buyer.share.ShareBean;
import com.fenbelix.view.HintView;

/**
 * 店铺二维码页的分享信息.
 */
public interface ShopQRCodeShareView extends HintView {

    void getShopShareInfo(ShareBean bean);
}
