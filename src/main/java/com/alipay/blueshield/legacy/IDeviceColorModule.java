package com.alipay.blueshield.legacy;

import java.util.Map;

/**
 * 设备性格SDK对外接口
 *
 */
public interface IDeviceColorModule extends ITrustedModule {
    /**
     * Scene values for updateColorLabel; "static" gets a 20 s delay, other scenes 1 s.
     */
    static public final String UPDATE_LABEL_SCENE_STATIC = "static";
    static public final String UPDATE_LABEL_SCENE_DYNAMIC = "dynamic";

    /**
     * Scene values for updateColorCode; "pull" gets a 20 s delay, other scenes 1 s.
     */
    static public final String UPDATE_CODE_SCENE_PULL = "pull";
    static public final String UPDATE_CODE_SCENE_CONFIG = "config";

    /**
     * Compared with the "mode" entry of the extension map; "1" turns on the enhance flag.
     */
    static public final String MODE_ENHANCE = "1";
    static public final String MODE_NORMAL = "0";

    /**
     * Keys read from and removed from the extension map passed to getColorInfo, reported as trace,
     * appid and mode.
     */
    static public final String EDGE_TRACE_KEY = "edge-traceID";
    static public final String EDGE_APPID_KEY = "appid";
    static public final String EDGE_MODE_KEY = "mode";
    /**
     * JSON field in updateColorLabel's input holding the label value; empty or missing means no
     * update.
     */
    static public final String COLOR_KEY = "color";

    /**
     * 设备性格初始化接口
     *
     * @Param mode 标识信息，0标准，1增强。
     * @Return 1 成功 -1失败
     */
    public int initColorInfo(int mode) throws TrustedException;

    /**
     * 设备性格信息获取接口
     *
     * @param mode 标识信息，0标准，1增强。
     * @param edge_channel 渠道号
     * @param edge_action SDK操作标识
     * @param reserved0 业务数据，不能为空。
     * @return 设备性格
     */
    public String getColorInfo(String edge_channel, int mode, String edge_action, String reserved0,
                               Map<String, String> reserved);

    /**
     * 设备性格信息获取接口(V1)
     * @param mode 标识信息，0标准，1增强。
     * @param edge_action SDK操作标识
     * @param requestType 请求标识
     * @param reserved 扩展参数，用于性格接入方在此存储信息，最后会发送到log服务
     * @return 设备性格
     * @see IDeviceColorModule#getColorInfo(String, int, String, String, java.util.Map)
     */
    public String getColorInfo(int mode, String edge_action, String requestType,
                               Map<String, String> reserved) throws TrustedException;

    /**
     * 设备性格标签获取接口
     * @param mode 标识信息，0标准，1增强。
     * @return 设备性格标签
     */
    public String getColorLabel(int mode);

    /**
     * 设备性格标签获取接口
     * @param mode 标识信息，0标准，1增强。
     * @param edge_action SDK操作标识
     * @return 设备性格标签
     */
    public String getColorLabel(int mode, String edge_action);

    /**
     * 设备性格标签获取接口
     * @param mode 标识信息，0标准，1增强。
     * @param edge_action SDK操作标识
     * @param requestType 请求标识
     * @param reserved 扩展参数
     * @return 设备性格
     * @see IDeviceColorModule#getColorLabel(int, String)
     */
    public String getColorLabel(int mode, String edge_action, String requestType,
                                Map<String, String> reserved) throws TrustedException;

    /**
     * 异步调用下载性格标识。
     * @param scene 场景值 static/dynamic
     * @param colorLabel 性格标识
     */
    public void updateColorLabel(String scene, String colorLabel);

    /**
     * 异步调用接口下载性格编码
     * @param scene 场景值
     */
    public void updateColorCode(String scene);

    /**
     * 异步调用接口下载性格编码
     *
     * @param scene       场景值
     * @param colorConfig 性格encode配置
     */
    public void updateColorCode(String scene, String colorConfig);

}
