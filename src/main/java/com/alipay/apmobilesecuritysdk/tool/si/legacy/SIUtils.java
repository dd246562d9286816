/*
 * Reports three kinds of monitoring events: an initialization outcome, verification fields and an
 * APK path. Each is a string map whose "action" key ("init", "verify" or "apkPath") tells them
 * apart, and all are sent under the same event code with the "si" tag. Every method wraps its work
 * in a catch of Throwable, so a reporting failure is dropped silently and never reaches the
 * caller.
 */
package com.alipay.apmobilesecuritysdk.tool.si.legacy;

import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.EventCode;

import java.util.HashMap;
import java.util.Map;

public class SIUtils {
    private static final String TAG = "SIUtils";
    /**
     * SI初始化结果埋点上报
     * @param ret SI初始化返回码
     * @param totalTime SI初始化耗时
     * @param imageTime SI预处理耗时
     */
    public static void onSIInit(int ret,long totalTime,long imageTime){
        try {
            Map<String,String> map = new HashMap<String, String>();
            map.put("action", "init");
            // Numbers are stored as text, e.g. ret -3 and totalTime 120 become "-3" and "120".
            map.put("ret", String.valueOf(ret));
            map.put("total_time", String.valueOf(totalTime));
            map.put("image_time", String.valueOf(imageTime));
            EventReporter.report(EventCode.UC_SI_MONITOR,map, "si");
        }catch (Throwable e){}

    }

    /**
     * SDK校验返回埋点上报
     * @param type SDK返回的类型字段
     * @param cname SDK返回的名字字段
     * @param iname SDK返回的iname字段
     */
    public static void onSIVerifyResult(String type,String cname,String iname){
        try {
            Map<String,String> map = new HashMap<String, String>();
            map.put("action", "verify");
            // Values go in as given, so a null argument is stored as a null map value, which
            // HashMap accepts.
            map.put("type", type);
            map.put("cname", cname);
            map.put("iname", iname);
            EventReporter.report(EventCode.UC_SI_MONITOR,map,"si");
        }catch (Throwable e){}
    }

    /**
     *  APK路径校验结果埋点上报
     * @param path APK路径
     */
    public static void onSIVerifyPathResult(String path){
        try {
            Map<String,String> map = new HashMap<String, String>();
            map.put("action", "apkPath");
            map.put("path", path);
            EventReporter.report(EventCode.UC_SI_MONITOR,map,"si");
        }catch (Throwable e){}
    }
}
