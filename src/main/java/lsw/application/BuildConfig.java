package lsw.application;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "lsw.application";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /**
   * 开发环境
   */
  public static final String BASE_API_URI_DEBUG = "http://172.16.2.226:8080/";
  /**
   * 测试环境
   */
  public static final String BASE_API_URI_QA = "http://api.qa.example/";
  /**
   * 预发环境
   */
  public static final String BASE_API_URI_PRE = "https://api.pre.example/";
  /**
   * 生产环境
   */
  public static final String BASE_API_URI_RELEASE = "https://api.prod.example/";

  /**
   * 开发环境 Vani 日志 获取服务器地址
   */
  public static final String BASE_LOG_URI_DEBUG = "http://10.21.11.173:8010/";
  /**
   * 测试环境 Vani 日志 获取服务器地址
   */
  public static final String BASE_LOG_URI_QA = "http://10.21.11.173:8010/";
  /**
   * 预发环境 Vani 日志 获取服务器地址
   */
  public static final String BASE_LOG_URI_PRE = "http://log.pre.example/";
  /**
   * 生产环境 Vani 日志 获取服务器地址
   */
  public static final String BASE_LOG_URI_RELEASE = "https://log.prod.example/";

  /**
   * 开发环境 H5 获取服务器地址
   */
  public static final String BASE_H5_URI_DEBUG = "http://10.21.11.124:8090/";
  /**
   * 测试环境 H5 获取服务器地址
   */
  public static final String BASE_H5_URI_QA = "http://m.qa.example/";
  /**
   * 预发环境 H5 获取服务器地址
   */
  public static final String BASE_H5_URI_PRE = "http://m.pre.example/";
  /**
   * 生产环境 H5 获取服务器地址
   */
  public static final String BASE_H5_URI_RELEASE = "https://m.prod.example/";
}
