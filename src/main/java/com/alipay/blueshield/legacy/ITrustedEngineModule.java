package com.alipay.blueshield.legacy;

import android.content.Context;

/**
 * Engine模块
 *
 */
public interface ITrustedEngineModule extends ITrustedModule
{
    /**
     * 引擎接口
     */
    interface ITrustedEngine
    {
        /**
         * 调用
         * 
         * @param api 接口名
         * @param returnValueClass 返回值类型
         * @param params 参数列表
         * @return 接口调用返回值
         * @throws TrustedException 引擎调用异常
         */
        <T> T invoke(String api, Class returnValueClass, Object... params)
                throws TrustedException;
    }

    /**
     * 创建引擎接口
     * 
     * @param context 上下文
     * @param pluginName 插件名称
     * @param requestTraceId 请求跟踪ID
     * @return Engine对象
     * @throws TrustedException 创建引擎异常
     */
    ITrustedEngine createEngine(Context context, String pluginName,
            String requestTraceId) throws TrustedException;

    /**
     * 创建引擎接口——支持因子分
     *
     * @param context 上下文
     * @param pluginName 插件名称
     * @param requestTraceId 请求跟踪ID
     */
    ITrustedEngine createEngine(Context context, String pluginName, String requestTraceId, int riskyScore) throws TrustedException;


    /**
     * 销毁Engine对象
     * 
     * @param be 要销毁的Engine对象
     */
    boolean destroyEngine(ITrustedEngine be);

}
