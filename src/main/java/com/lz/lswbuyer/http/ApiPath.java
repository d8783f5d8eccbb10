/*
 * Holds the HTTP endpoint URLs as string constants, grouped by feature: home, item search, demand
 * grabbing, item publishing with image upload and status change, and notifications. Each URL is
 * the private base host plus a relative path, so HOME is the base followed by home/index/v1.5.
 */
package com.lz.lswbuyer.http;

/**
 * Description 接口地址 <br/>
 */
public final class ApiPath {
    /**
     * Changing this one constant moves every endpoint; paths are appended without a leading slash,
     * so it must keep its trailing separator.
     */
    private static final String API_BASE_HOST = "http://mapi.shop.example//";

    // ****************第一页**********************
    public static final String HOME = API_BASE_HOST + "home/index/v1.5";

    // *****************搜索******************
    // 搜索商品
    public static final String ITEM = API_BASE_HOST + "search/s/item";

    // *****************抢单模块******************
    // 抢单大厅
    public static final String GRAB = API_BASE_HOST + "demand/s/list/v2";
    // 抢单详情
    public static final String GRAB_DETAIL = API_BASE_HOST + "demand/s/detail/v2";
    // 我的抢单列表
    public static final String GRAB_RECEIVING = API_BASE_HOST + "demand/s/reply/list";

    // ********************商品发布接口******************
    // 进入发布商页面获得基础数据（销售属性列表，售价区间，货币类型）
    public static final String GET_BASIC_ITEM_INFO = API_BASE_HOST + "item/s/get-basic-item";
    // 保存基础商品，获得itemId
    public static final String SAVE_BASIC_ITEM_INFO = API_BASE_HOST + "item/s/save-basic-item";
    // 上传多张图片
    public static final String UPLOAD_IMG_LIST = API_BASE_HOST + "public/upload-img-list";
    // 商品（下架，上架）
    public static final String ITEM_UPDATE_STATUS = API_BASE_HOST + "item/s/update-status";

    // ********************通知模块接口******************
    // 获得 通知
    public static final String NOTIFICATION_GET = API_BASE_HOST + "notification/get";
    // 删除 通知
    public static final String NOTIFICATION_DELETE = API_BASE_HOST + "notification/delete";


}
