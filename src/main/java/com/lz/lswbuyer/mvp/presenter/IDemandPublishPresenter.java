/*
 * Contract for publishing or updating a purchase demand and uploading its voice and image
 * attachments.
 */
package com.lz.lswbuyer.mvp.presenter;

import com.lz.lswbuyer.model.api.request.demand.AddDemandRequestBean;

import java.util.List;

/**
 * <功能描述> 发布需求
 */
public interface IDemandPublishPresenter {

    /**
     * 发布采购单
     *
     * @param demandRequestBean
     */
    void add(AddDemandRequestBean demandRequestBean);

    /**
     * 更新采购单
     * @param demandRequestBean
     */
    void update(AddDemandRequestBean demandRequestBean);

    /**
     * Takes a single string, while uploadImg takes a list of strings.
     */
    void uploadVoice(String  files);

    void uploadImg(List<String> demandImageBeans);
}
