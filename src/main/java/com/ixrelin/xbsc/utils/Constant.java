/*
 * Holds int codes and one string key shared across the app. Several codes share a value:
 * SELECT_PHOTO_SUGGEST and CODEING are both 1, and ADD_NEW_ADDRESS and CODEEND are both 2. So a
 * code only identifies a case within its own group.
 */
package com.ixrelin.xbsc.utils;

public class Constant {


    public static final String SKIP_DATA_NAME = "skip";

    public static final int SELECT_PHOTO_SUGGEST = 1;//意见反馈选择一张图片
    public static final int ADD_NEW_ADDRESS = 2;//添加新地址
    public static final int EDIT_ADDRESS = 3;//修改地址
    public static final int MESSAGE_DETAILS = 4;//消息详情
    public static final int HEAD_IMAGE = 5;//头像
    public static final int SELECT_PHOTO_ORDER_COMMENT = 6;//请上传至少一张图片
    public static final int GO_EVALUATION = 7;//去评论
    public static final int SURE_ORDER = 8;//确认订单
    public static final int AFFIRM_ORDER_SELECT_ADDRESS = 9;//选择地址后关闭订单详情
    /**
     * The values are not in order: 21 and 20 sit out of sequence, and no value from 10 to 15 is
     * assigned here.
     */
    public static final int COLLAGE_ORDER_LIST_TO_DETAILS = 21;//拼团订单列表跳转详情
    public static final int MODIFICATION_PHONE = 16;//修改手机号
    public static final int SELECT_CATEGORY = 17;//选类目
    public static final int ORDER_DETAILS_EVALUATION = 18;//订单详情评价
    public static final int ORDER_LIST_TO_DETAILS = 19;//订单列表跳转到详情


    public static final int TAO = 22;

    public static final int YUE = 20;//余额

    public static final int CODEING = 1;//可切换为输入状态
    public static final int CODEEND = 2;//倒数结束后，可切换为重新获取状态


}
