/*
 * Contract between the chat page's view, which binds float data for a demand, and a presenter that
 * requests that data by demand id.
 */
package lsw.app.im;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.im.ImFloatObject;

/**
 * 这里是聊天页对应的Activity的界面操作
 * 定义了V层与对应的抽象P层
 */

interface Controller {

    interface View extends AppView {
        void onBindFloatData(ImFloatObject object);
    }

    interface Presenter {
        void getFloatViewData(String demandId);
    }
}
