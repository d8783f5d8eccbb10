/*
 * Public fields only; id and tradeId are longs that read 0 when unset.
 */
package com.lz.lswbuyer.model.entity.msg;

/**
 * 消息列表项（message/list 的 data.list）
 */
public class MessageBaseBean {
    public long id;
    public String img;
    public String content;
    public long tradeId;
}
