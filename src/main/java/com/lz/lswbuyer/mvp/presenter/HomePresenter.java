/*
 * Loads the home page in one request and fans the result out to the IHomeView: banners go to
 * onGetBanner and each button group goes to onGetContent with its type. A non-200 code or a null
 * body produces no view call at all.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.BaseModel;
import com.lz.lswbuyer.model.entity.home.BannerBean;
import com.lz.lswbuyer.model.entity.home.HomeBean;
import com.lz.lswbuyer.model.entity.home.HomeButtonGroupBean;
import com.lz.lswbuyer.mvp.model.HomeActionModel;
import com.lz.lswbuyer.mvp.view.IHomeView;

import java.util.List;

public class HomePresenter implements IHomePresenter {

    private final IHomeView mHomeView;
    private final HomeActionModel mHomeActionModel;

    public HomePresenter(IHomeView homeView) {
        this.mHomeView = homeView;
        mHomeActionModel = new HomeActionModel();
    }

    @Override
    public void getIndex() {
        mHomeActionModel.index(new HomeCallback());
    }

    class HomeCallback extends Callback<HomeBean> {

        @Override
        public void onSuccess(BaseModel baseModel, HomeBean bean) {
            int code = baseModel.code;
            if (code == 200) {
                // A 200 response with no body is dropped silently.
                if (bean == null) {
                    return;
                }
                List<BannerBean> banners = bean.banners;
                // A missing banner list skips only the banner call; the button groups are still
                // handled.
                if (banners != null) {
                    mHomeView.onGetBanner(banners);
                }
                List<HomeButtonGroupBean> buttonGroups = bean.buttonGroups;
                // An empty or missing group list ends here; otherwise the groups are passed in
                // list order, one onGetContent call per group.
                if (buttonGroups == null || buttonGroups.size() == 0) {
                    return;
                }
                for (HomeButtonGroupBean brp: buttonGroups) {
                    mHomeView.onGetContent(brp.type,brp);
                }
            }
        }
    }
}
