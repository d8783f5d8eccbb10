/*
 * Callbacks that deliver the banner list and, separately, a button group content bean tagged with
 * an int showType.
 */
package com.lz.lswbuyer.mvp.view;

import com.lz.lswbuyer.model.entity.home.BannerBean;
import com.lz.lswbuyer.model.entity.home.HomeButtonGroupBean;

import java.util.List;

public interface IHomeView {
    void onGetBanner(List<BannerBean> bannerList);

    void onGetContent(int showType,HomeButtonGroupBean content);
}
