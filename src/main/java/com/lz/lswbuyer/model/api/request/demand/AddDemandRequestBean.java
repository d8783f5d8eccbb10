/*
 * Request body for submitting a demand with text, time, voice, images and categories; demandId is
 * a boxed Long so it can stay null when adding.
 */
package com.lz.lswbuyer.model.api.request.demand;

import java.util.List;

public class AddDemandRequestBean {
	
	/**
	 * 具体需求
	 */
	public  String description;
	/**
	 * 期望时间：例如 “2016年4月15-16号”
	 */
	public String activiteTime;
	/**
	 * 语音和语音时长
	 */
	public String voicePath;
	public int timePeriod;
	/**
	 * 图片
	 */
	public List<String> imgPaths;
	/**
	 * 根分类，如“建筑工程、餐饮 ....”
	 */
	public int rootCategoryId;
	/**
	 * 子分类
	 */
	public List<Long> categoryIds;
	/**
	 * 修改需求的时候要提供
	 */
	public Long demandId;
	
}
