package com.fenbelix.model.common;

import com.lz.lswbuyer.model.entity.user.UserBaseBean;

/**
 * The logged-in user as the fenbelix screens receive it: the same fields as {@link UserBaseBean}.
 */
public class UserInfoBean extends UserBaseBean {
}
