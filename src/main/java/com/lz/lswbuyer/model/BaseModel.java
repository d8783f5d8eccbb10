/*
 * Holds public code, msg and token fields for entity beans to inherit.
 */
package com.lz.lswbuyer.model;

/**
 * 业务实体bean的基类
 */
public class BaseModel {
	public int code;
	public String msg;
	public String token;


}
