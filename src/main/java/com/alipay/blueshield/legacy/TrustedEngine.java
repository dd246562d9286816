/*
 * Stands for one created engine instance by name and forwards named invocations to a native bridge
 * event. The instance name, invocation name and expected return class name go before the caller's
 * arguments. Each invoke, whether it succeeds or fails, is tracked with elapsed time, return code
 * and invocation name. After release, invoke throws code 15 without reaching native code.
 */
package com.alipay.blueshield.legacy;

import com.alipay.alipaysecuritysdk.modules.cache.TrackReporter;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 可信执行环境实例
 **/
public class TrustedEngine implements ITrustedEngineModule.ITrustedEngine {

    private static final int BASE_ARGC = 3; //TrustedEngine.invoke接口底层实现所需要传递的参数个数
    private String mVmName;  //实例ID
    boolean isRelease;

    public TrustedEngine(String vmName){
        mVmName = vmName;
        isRelease = false;
    }

    public String getSteeName(){
        return mVmName;
    }

    @Override
    public <T> T invoke(String invokeName, Class type, Object... args) throws TrustedException {
        if (isRelease) {
            throw new TrustedException(15, "Stee instance already destory!");
        }

        long startTime = System.currentTimeMillis();
        int rtv = 0;
        try {
            Object[] argList = null;
            if (args == null || args.length == 0) {
                argList = new Object[BASE_ARGC];
            } else {
                // Caller arguments start at index 3, so two arguments give an array of length 5.
                argList = new Object[BASE_ARGC + args.length];
                System.arraycopy(args, 0, argList, BASE_ARGC, args.length);
            }

            argList[0] = mVmName; //实例id

            argList[1] = invokeName;  //要执行的方法
            argList[2] = type.getName();  //返回类型，决定了native 返回值类型

            Object obj = EdgeNativeBridge.scpInvokeEvent(1064552515,argList);

            return (T)obj;
        } catch (EdgeException e) {
            e.printStackTrace();
            // rtv is set before the rethrow so the finally block reports the native code; on
            // success it stays 0.
            rtv = e.getErrorCode();
            throw new TrustedException(e.getErrorCode(), e.getMessage());
        }finally {
            // do trucking logging
            Map<String, String> mutiInfos = new HashMap<>();
            mutiInfos.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            mutiInfos.put("stee_rtv", String.valueOf(rtv));
            mutiInfos.put("stee_invoke_name", invokeName);
            TrackReporter.report("stee", "generic_invoke", mutiInfos);
            // do trucking logging ends
        }

    }

    /**
     * Only sets the flag. TrustedEngineModule.destroyEngine calls this before asking the native
     * layer to free the instance.
     */
    public void release() {
        isRelease = true;
    }
}
