/*
 * Callbacks for the shop basic presenter: captcha image url, verified captcha token and parsed
 * shop info, plus the hint methods of HintView.
 */
package com.fenbelix.buyer.shop.mvp;

import com.fenbelix.view.HintView;

public interface BasicView extends HintView {

    void onGetCaptcha(String imgUrl);

    void onCheckCaptcha(String token);

    void onGetBasicInfo(ShopBasicInfoBean shopBasicInfoBean);
}
