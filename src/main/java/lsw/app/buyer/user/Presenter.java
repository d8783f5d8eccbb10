/*
 * Fetches the user page data and, before handing it to the view, copies the top-level profile
 * fields into a new head-info object on the same bean. On success the view receives either null or
 * a bean whose headInfo mirrors its avatar, name, type, cart and message counts, score and
 * background picture.
 */
package lsw.app.buyer.user;

import lsw.basic.core.mvp.AppPresenter;
import lsw.basic.core.mvp.AppTaskListener;
import lsw.data.DataManagerFactory;
import lsw.data.manager.UserDataManager;
import lsw.data.model.res.user.UserPageResBean;

public class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter
{
    private final UserDataManager mDataManager;

    public Presenter(Controller.View view)
    {
        super(view);
        mDataManager = DataManagerFactory.createUserDataManager();
    }

    @Override
    public void getUserPageData()
    {
        mDataManager.getUserPageData(new AppTaskListener<UserPageResBean>(mvpView)
        {
            @Override
            public void onSuccess(String tag, UserPageResBean data)
            {
                // Conversion runs inside the callback, so the view only ever sees the converted
                // bean.
                mvpView.onUserPageData(convertData(data));
            }
        });
    }

    /**
     * 将数据转换：把用户基本信息复制到 headInfo
     */
    UserPageResBean convertData(UserPageResBean resBean)
    {
        // Null passes through unchanged, so the view callback receives null. Any existing headInfo
        // is replaced rather than merged.
        if(resBean != null)
        {
            UserPageResBean.UserHeadInfo userBasicInfo = new UserPageResBean.UserHeadInfo();
            userBasicInfo.avatar = resBean.avatar;
            userBasicInfo.userName = resBean.userName;
            userBasicInfo.userType = resBean.userType;
            userBasicInfo.cartNum = resBean.cartNum;
            userBasicInfo.messageNum = resBean.messageNum;
            userBasicInfo.userScore = resBean.userScore;
            userBasicInfo.bgPic = resBean.bgPic;

            resBean.headInfo = userBasicInfo;
        }

        return resBean;
    }
}
