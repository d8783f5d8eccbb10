/*
 * Contract between the user-page view, which receives the page data, and the presenter that
 * fetches it.
 */
package lsw.app.buyer.user;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.user.UserPageResBean;

public interface Controller
{
    public interface View extends AppView
    {
        void onUserPageData(UserPageResBean pageResBean);
    }

    public interface Presenter
    {
        void getUserPageData();
    }
}
