/*
 * Turns remote config, device-data and behavior reports into blocking calls with a time limit.
 * Each init method builds an RpcConfig from a URL and headers, reuses one lazily created
 * RpcClient, and makes a typed service proxy and its executor. Each report method converts its
 * request with ConvertUtil, runs the remote call on that executor, waits on a CountDownLatch and
 * converts whatever the result slot then holds, null if the call has not finished or the service
 * was never set up. A worker exception becomes a result with success false and the message in
 * resultCode.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alipay.alipaysecuritysdk.api.legacy.service.ConfigService;
import com.alipay.alipaysecuritysdk.api.legacy.service.RPCService;
import com.alipay.alipaysecuritysdk.api.legacy.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.RpcClientImpl;
import com.alipay.alipaysecuritysdk.modules.cache.RpcClient;
import com.alipay.alipaysecuritysdk.modules.cache.RpcConfig;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.BehaviorPbRequestPB;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.BehaviorPbResultPB;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.EdgeConfigRequest;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.EdgeConfigResult;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.ReportRequest;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.ReportResult;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service.AliyunEdgeConfigService;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service.BehaviorReportPbService;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service.DataReportService;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service.DeviceDataReportService;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service.DeviceDataReportServiceV2;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.tool.ConvertUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class RPCServiceImpl
  implements RPCService
{
  /**
   * Waits in milliseconds; the static-data wait of 600000 ms is ten minutes, while the two 4000 ms
   * limits are four seconds.
   */
  private static final int BEHAVIOR_TIMEOUT = 4000;
  private static final int CONFIG_UPDATE_TIMEOUT = 4000;
  private static final int DATA_UPDATE_TIMEOUT = 600000;
  /**
   * updateConfigData picks the newer config RPC for a URL with this suffix, and getConfigUrl
   * rewrites a gateway URL ending in SAAS_GW_END to end with it.
   */
  private static final String SAAS_GW_CONFIG_END = "/queryConfig";
  private static final String SAAS_GW_END = "/mgw2.htm";
  private ExecutorService mBehaviorExecutor = null;
  private BehaviorReportPbService mBehaviorService;
  private DataReportService mDeviceFingerPrintService;
  private ExecutorService mDFPThreadExecutor;
  private ExecutorService mEdgeConfigExecutor;
  private DeviceDataReportService mEdgeConfigService;
  /**
   * Set only by initConfigReportService, already rewritten by getConfigUrl; updateConfigData reads
   * it without a null check, so that init must come first.
   */
  private String mGwUrl;
  private RpcClient mRpcClient;
  private AliyunEdgeConfigService mEdgeConfigServiceNewRpc = null;

  /**
   * MD5 of the bytes, Base64-encoded with flag 2 (NO_WRAP) so no line break is appended; a 16-byte
   * digest gives 24 characters. Null or empty input, or any exception, gives null.
   */
  private static String encode (byte[] input) {
    try {
      if ((input == null) || (input.length == 0)) {
        return null;
      }
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(input);
      return Base64.encodeToString(md.digest(), 2); } catch (Exception e) {
    }
    return null;
  }

  /**
   * Replaces the trailing /mgw2.htm with /queryConfig, so host/path/mgw2.htm becomes
   * host/path/queryConfig; any other URL, or null, is returned unchanged. indexOf finds the first
   * occurrence, so if the suffix text also appears earlier, everything after that earlier spot is
   * dropped.
   */
  private String getConfigUrl(String gatewayUrl){
      if (gatewayUrl != null && gatewayUrl.endsWith(SAAS_GW_END)){
          int endPos = gatewayUrl.indexOf(SAAS_GW_END);
          if (endPos == -1 || endPos > gatewayUrl.length()){
              return gatewayUrl;
          }
          gatewayUrl = gatewayUrl.substring(0, endPos) + SAAS_GW_CONFIG_END;
      }

      return gatewayUrl;
  }
    private DeviceConfigResult updateConfigDataNewRpc (DeviceConfigRequest request)
    {
        final CountDownLatch updateStaticDataCountDown = new CountDownLatch(1);//线程同步计数器
        // One-element array so the anonymous Runnable can write the result while the variable
        // stays final.
        final EdgeConfigResult[] configResultNewRpc = new EdgeConfigResult[1];
        final EdgeConfigRequest configRequest = ConvertUtil.convertConfigRequestNewRpc(request);

        if (this.mEdgeConfigService != null) {
            this.mEdgeConfigExecutor.execute(new Runnable() {
                public void run() {
                    try {
                        configResultNewRpc[0] = mEdgeConfigServiceNewRpc.getEdgeConfig(configRequest);
                    } catch (Throwable e) {
                        configResultNewRpc[0] = new EdgeConfigResult();
                        configResultNewRpc[0].success = false;
                        configResultNewRpc[0].resultCode = ("update config data error:" + e.getMessage());
                        Log.e("apdid", "", e);
                    }
                    // Runs after success and failure alike, so the waiter is released as soon as
                    // the worker ends.
                    updateStaticDataCountDown.countDown();
                }
            });
            try {
                // Waits at most 4000 ms. An interrupt is printed and not re-raised, and execution
                // falls through to return this call's result, or null if it has not arrived.
                updateStaticDataCountDown.await(CONFIG_UPDATE_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Converts null when the wait ran out or no call was made.
        return ConvertUtil.convertConfigResultNewRpc(configResultNewRpc[0]);
    }

  public void initBehaviorReportService (Context context, String url, Map<String, String> headers)
  {
    RpcConfig rpcConfig = new RpcConfig();
    rpcConfig.url = url;

    // A null header map gives an empty header list.
    List heads = new ArrayList();
    if (headers != null) {
      Iterator iterator = headers.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        heads.add(new BasicHeader((String)entry.getKey(), (String)entry.getValue()));
      }
    }
    rpcConfig.headers = heads;
    // All three init methods share this client, so the Context of the first init call is the one
    // it keeps.
    if (this.mRpcClient == null)
      this.mRpcClient = new RpcClientImpl(context);
    // Created once: a later call with another URL or headers builds a config that this service
    // does not pick up.
    if (this.mBehaviorService == null) {
      this.mBehaviorService = ((BehaviorReportPbService)this.mRpcClient.createService(BehaviorReportPbService.class, rpcConfig));
    }
    // A single thread, so behavior uploads run one at a time in submission order.
    if (this.mBehaviorExecutor == null)
      this.mBehaviorExecutor = Executors.newSingleThreadExecutor();
  }

  public void initConfigReportService (Context context, String url, Map<String, String> headers)
  {
    RpcConfig rpcConfig = new RpcConfig();
      rpcConfig.url = getConfigUrl(url);

    List heads = new ArrayList();
    if (headers != null) {
      Iterator iterator = headers.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        heads.add(new BasicHeader((String)entry.getKey(), (String)entry.getValue()));
      }
    }
    rpcConfig.headers = heads;
    if (this.mRpcClient == null)
      this.mRpcClient = new RpcClientImpl(context);

    this.mGwUrl = getConfigUrl(url);
      // Unlike the other init methods, both config proxies are rebuilt on every call, so the
      // latest URL and headers win; the pool below is created only once.
      this.mEdgeConfigServiceNewRpc = ((AliyunEdgeConfigService)this.mRpcClient.createService(AliyunEdgeConfigService.class, rpcConfig));
      this.mEdgeConfigService = ((DeviceDataReportService)this.mRpcClient.createService(DeviceDataReportService.class, rpcConfig));

    // Four worker threads are shared by updateConfigData, its newer RPC path and
    // updateSecInfoData.
    if (this.mEdgeConfigExecutor == null)
      this.mEdgeConfigExecutor = Executors.newScheduledThreadPool(4);
  }

  public void initDataReportService (Context context, String url, Map<String, String> headers)
  {
    RpcConfig rpcConfig = new RpcConfig();
    rpcConfig.url = url;
    List heads = new ArrayList();
    if (headers != null) {
      Iterator iterator = headers.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        heads.add(new BasicHeader((String)entry.getKey(), (String)entry.getValue()));
      }
    }
    rpcConfig.headers = heads;
    if (this.mRpcClient == null)
      this.mRpcClient = new RpcClientImpl(context);
    // operationType is read from the same header map that is also sent with each request.
    String operation = null;
    if (headers != null)
      operation = (String)headers.get("operationType");
    // An operationType header equal to this value selects the V2 service and replaces any earlier
    // one; otherwise the legacy service is created only if none exists yet, so a later call
    // without that header keeps the V2 proxy.
    if ((StringUtil.isNotBlank(operation)) && (StringUtil.isEqual(operation, "com.alipay.tscentercore.device.report")))
    {
      this.mDeviceFingerPrintService = ((DataReportService)this.mRpcClient.createService(DeviceDataReportServiceV2.class, rpcConfig));
    }
    if (this.mDeviceFingerPrintService == null) {
      this.mDeviceFingerPrintService = ((DataReportService)this.mRpcClient.createService(DeviceDataReportService.class, rpcConfig));
    }
    if (this.mDFPThreadExecutor == null)
      this.mDFPThreadExecutor = Executors.newSingleThreadExecutor();
  }

  public DeviceConfigResult updateConfigData (DeviceConfigRequest request)
  {
    // Chooses the newer config RPC when the MD5/Base64 of the gateway URL matches one of five
    // fixed digests or the URL ends with /queryConfig; because initConfigReportService rewrites a
    // /mgw2.htm URL to that ending, such URLs always take the newer path.
    String gwUrlKey = encode(this.mGwUrl.getBytes());
    if (((gwUrlKey.equals("kCAHNooUK5smeEzfVXTIag==")) || (gwUrlKey.equals("mM/cFixlr6pkW0+ANPYRxA=="))
            || (gwUrlKey.equals("KSDozBvE/O3LqDbx7pjegg==")) || (gwUrlKey.equals("W1LwZs3XyWNmIGbrb9Is4Q==")) || (gwUrlKey
            .equals("cz6lLGE9myqNnDj1CFXwxQ==")))
            || (this.mGwUrl.endsWith("/queryConfig"))){

        return updateConfigDataNewRpc(request);
    }

      final CountDownLatch updateStaticDataCountDown = new CountDownLatch(1);
      final ReportResult[] configResult = new ReportResult[1];
      final ReportRequest configRequest = ConvertUtil.convertConfigRequest(request);
      if (this.mEdgeConfigService != null) {
          this.mEdgeConfigExecutor.execute(new Runnable() {
              public void run() {
                  try {
                      configResult[0] = mEdgeConfigService.reportStaticData(configRequest);
                  } catch (Throwable e) {
                      configResult[0] = new ReportResult();
                      configResult[0].success = false;
                      configResult[0].resultCode = ("update config data error:" + e.getMessage());
                      Log.e("apdid", "", e);
                  }
                  updateStaticDataCountDown.countDown();
              }
          });
          // The wait starts at 4000 ms and can be replaced by the configUpdateTimeout value from
          // ConfigService: "8000" waits 8000 ms, while a missing or non-numeric value, which makes
          // parseInt throw, or 0 keeps 4000. A negative number is accepted and makes await return
          // at once unless the result is already in.
          long timeout = CONFIG_UPDATE_TIMEOUT;
          ConfigService configService = (ConfigService)ServiceManager.getService("", ServiceManager.TYPE_SERVICE_CONFIG);
          if (configService != null) {
              int atimeout = CONFIG_UPDATE_TIMEOUT;
              try {
                  atimeout = Integer.parseInt(configService.getConfig("configUpdateTimeout"));
              } catch (Exception localException) {
              }
              if (atimeout != 0) {
                  timeout = atimeout;
              }
          }
          try {
              updateStaticDataCountDown.await(timeout, TimeUnit.MILLISECONDS);
          } catch (InterruptedException e) {
              e.printStackTrace();
          }
      }
      // A call that outlives the wait keeps running on the pool and writes its result into an
      // array no caller reads any more.
      return ConvertUtil.convertConfigResult(configResult[0]);
  }

  /**
   * Same flow as the legacy config path, but it builds the request with convertSecInfoRequest.
   */
  public DeviceConfigResult updateSecInfoData (DeviceConfigRequest request)
  {
    final CountDownLatch updateStaticDataCountDown = new CountDownLatch(1);
    final ReportResult[] configResult = new ReportResult[1];
    // Uses the same service and executor as updateConfigData, so both compete for the same four
    // threads.
    final ReportRequest configRequest = ConvertUtil.convertSecInfoRequest(request);
    if (this.mEdgeConfigService != null) {
      this.mEdgeConfigExecutor.execute(new Runnable() {
        public void run() {
          try {
            configResult[0] = mEdgeConfigService.reportStaticData(configRequest);
          } catch (Throwable e) {
            configResult[0] = new ReportResult();
            configResult[0].success = false;
            configResult[0].resultCode = ("update config data error:" + e.getMessage());
            Log.e("apdid", "", e);
          }
          updateStaticDataCountDown.countDown();
        }
      });
      long timeout = CONFIG_UPDATE_TIMEOUT;
      ConfigService configService = (ConfigService)ServiceManager.getService("", ServiceManager.TYPE_SERVICE_CONFIG);
      if (configService != null) {
        int atimeout = CONFIG_UPDATE_TIMEOUT;
        try {
          atimeout = Integer.parseInt(configService.getConfig("configUpdateTimeout"));
        } catch (Exception localException) {
        }
        if (atimeout != 0) {
          timeout = atimeout;
        }
      }
      try {
        updateStaticDataCountDown.await(timeout, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return ConvertUtil.convertConfigResult(configResult[0]);
  }

  public DeviceRpcResponse updateStaticData (DeviceRpcRequest request)
  {
    final CountDownLatch updateStaticDataCountDown = new CountDownLatch(1);
    final ReportResult[] reportResult = new ReportResult[1];
    final ReportRequest reportRequest = ConvertUtil.convertFrom(request);
    if (this.mDeviceFingerPrintService != null) {
      // The single DFP thread runs reports one after another, so a slow call delays later ones
      // while each caller waits up to ten minutes.
      this.mDFPThreadExecutor.execute(new Runnable() {
        public void run() {
          try {
            reportResult[0] = mDeviceFingerPrintService.reportStaticData(reportRequest);
          } catch (Throwable e) {
            reportResult[0] = new ReportResult();
            reportResult[0].success = false;
            reportResult[0].resultCode = ("update static data error:" + e.getMessage());
            Log.e("apdid", "", e);
          }
          updateStaticDataCountDown.countDown();
        }
      });
      try {
        updateStaticDataCountDown.await(DATA_UPDATE_TIMEOUT, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // Null is converted when the wait ran out or initDataReportService never set a service.
    return ConvertUtil.convertFrom(reportResult[0]);
  }

  public BehaviorResult uploadBehaviorData (BehaviorRequest request)
  {
    final CountDownLatch updateStaticDataCountDown = new CountDownLatch(1);
    final BehaviorPbResultPB[] behaviorResult = new BehaviorPbResultPB[1];
    final BehaviorPbRequestPB behaviorPbRequest = ConvertUtil.convertBehaviorRequest(request);
    if (this.mBehaviorService != null) {
      this.mBehaviorExecutor.execute(new Runnable() {
        public void run() {
          try {
            behaviorResult[0] = mBehaviorService.upload(behaviorPbRequest);
          } catch (Throwable e) {
            behaviorResult[0] = new BehaviorPbResultPB();
            behaviorResult[0].success = Boolean.valueOf(false);
            behaviorResult[0].resultCode = ("upload behavior data error:" + e.getMessage());
            // Failures here are logged under their own tag, separate from the apdid tag the other
            // workers use.
            Log.e("begavior-upload", "", e);
          }
          updateStaticDataCountDown.countDown();
        }
      });
      try {
        // Fixed at 4000 ms; unlike the config paths it is not read from ConfigService.
        updateStaticDataCountDown.await(BEHAVIOR_TIMEOUT, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // If mBehaviorService was never initialised, no call is made, and null is converted.
    return ConvertUtil.convertBehaviorResult(behaviorResult[0]);
  }
}
