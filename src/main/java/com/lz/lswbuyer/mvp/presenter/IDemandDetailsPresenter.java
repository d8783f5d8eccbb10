/*
 * Contract for a demand's detail screen: load, resend, delay, finish, cancel or update a demand by
 * id, and load the units; the constants 0 to 5 name the demand states.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IDemandDetailsPresenter {

    int AUDITING = 0;         //待审核
    int AUDIT_FAIL = 1;       //审核不通过
    int PURCHASING = 2;       //采购中
    int FINISHED = 3;         //采购中(到货)
    int CANCEL = 4;           //已关闭
    int TIMEOUT = 5;          //过期

    void getDetails(long id);

    void resend(long id);

    void delay(long id, String overdueTime);

    void finish(long id);

    void cancel(long id);

    void update(long id, String result);

    void doGetDemandUnit();

}
