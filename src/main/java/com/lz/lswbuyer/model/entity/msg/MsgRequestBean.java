package com.lz.lswbuyer.model.entity.msg;

import com.lz.lswbuyer.model.entity.PagingBean;

/**
 * 消息列表请求（分页）
 */
public class MsgRequestBean extends PagingBean {
}
