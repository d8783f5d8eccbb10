/*
 * Contract for registering with a mobile number, password, captcha and agent id.
 */
package com.lz.lswbuyer.mvp.presenter;

public interface IUserRegisterPresenter {
    void register(String mobile, String password, String captcha, String agent_id);
}
