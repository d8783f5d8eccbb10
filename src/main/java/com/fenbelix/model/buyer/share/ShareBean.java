package com.fenbelix.model.buyer.share;

/**
 * 分享信息（pic, title, content, targetUrl），与 lsw 的分享 bean 相同
 */
public class ShareBean extends lsw.data.model.res.share.ShareBean {
}
