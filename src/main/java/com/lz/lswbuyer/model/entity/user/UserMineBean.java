package com.lz.lswbuyer.model.entity.user;

/**
 * 个人中心 (the "mine" page): the same data as the newer screens' bean.
 */
public class UserMineBean extends com.fenbelix.model.buyer.user.UserMineBean {
}
