/*
 * Holds one entry of the purchase request list: ids, status text, timing, description, voice path
 * and image paths.
 */
package com.lz.lswbuyer.model.entity.demand;

import android.text.TextUtils;

import java.util.List;

/**
 * 求购列表项
 * <p> 求购状态，value说明：1=保存状态(前台不显示此状态)，
 * 2=待回复状态，3=已关闭，
 * 4=已报价成功（前台不显示此状态），
 * 5=已采纳，6=已拒绝，7=报价关闭，8=客户手动关闭，
 * 9=系统自动关闭，10=90天回复前再次关闭(相当于9)
 */

public class DemandItemBean {
    public long demandId;
    public long userId;
    public int  rootCategoryId;
    /**创建时间*/
    public String createTime;
    /**求购状态文字，例如待回复*/
    public String status;
    /**描述*/
    public String description;
    /**关闭时间*/
    public String closingTime;
    //求购信息保存关闭时间状态下显示信息
    public String timeLeftMessage;
    /**语音文件目录*/
    public String voicePath;
    public List<String> imgPathList;

    /**
     * True only when voicePath is neither null nor empty, since TextUtils.isEmpty covers both
     * cases.
     */
    public boolean isHasVoice() {
        return !(TextUtils.isEmpty(voicePath));
    }
}
