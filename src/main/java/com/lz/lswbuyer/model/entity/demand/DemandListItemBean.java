/*
 * Holds one row of the purchase request list, with the fields described in the comment block below
 * plus a voice path and a refusal type name. Detail info comes in two shapes, a map and a list.
 * Both are created empty, so a new bean has no null collections. isHasVoice reports whether a
 * voice recording path is present.
 */
package com.lz.lswbuyer.model.entity.demand;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 求购列表
 */

public class DemandListItemBean {
//    demandId: 求购id
//    title: 求购标题
//    pv: 访问量
//    replyCount: 回复数量
//    createTime: 创建时间
//    publishTimeText: 发布时间，x天前发布
//    detailInfo: 求购信息
//    refuseRemark: 求购被拒原因
//    status: 状态标识：2=待回复，3=已关闭，5=已采纳，6=已拒绝
//    showRedDot: 是否显示红点
//    statusText: 显示状态
//    conversationCount: 会话消息数量
//    rootCategoryId: 分类ID
//    imgPath: 商品头像

    public long demandId;
    public String title;
    public long pv;
    public int                                                 replyCount;
    public long                                                conversationCount;
    public String                                              createTime;
    public String                                              publishTimeText;
    public Map<String, String>                                 detailInfoMap = new HashMap<>();
    public List<String>                                        detailInfo    = new ArrayList<>();
    public String                                              refuseRemark;
    public int                                                 status;
    public boolean                                             showRedDot;
    public String                                              statusText;
    public String imgPath;
    public int                   rootCategoryId;
    public String refuseTypeName;
    public String                                              voicePath;

    public boolean isHasVoice() {
        // Returns false for both a null and an empty path, because TextUtils.isEmpty treats them
        // alike.
        return !(TextUtils.isEmpty(voicePath));
    }
}
