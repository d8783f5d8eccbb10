/*
 * Plain holder for one message list item: five fields, each with a getter and setter, and no logic
 * of its own.
 */
package com.lz.lswbuyer.entity;

/**
 * 消息列表项（message/list）: type 1 系统, 2 交易, 3 供求
 */
public class MessageEntity {
    private String id;
    /**
     * type is a primitive int, so an item whose type was never set reads 0, which none of the
     * three listed types uses.
     */
    private int type;
    private String title;
    private String content;
    /**
     * create_time is kept as the raw string, unparsed, and the underscore carries into
     * getCreate_time and setCreate_time.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
