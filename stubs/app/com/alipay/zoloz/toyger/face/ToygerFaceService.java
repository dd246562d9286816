package com.alipay.zoloz.toyger.face;

import android.content.Context;

import com.alipay.zoloz.config.ConfigCenter;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.FaceBlobManager;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the face check (face detection, quality and liveness), a native library that a
 * JVM build can't load. It acts as a device without it: init answers false, so the face screen
 * ends with a system error, and no frame is judged. The upload's packing (FaceBlobManager) is
 * the SDK's own code.
 */
public class ToygerFaceService {
    private final Map<String, Object> extInfo = new HashMap<>();
    private FaceBlobManager blobManager;

    public boolean init(Context context, FaceRemoteConfig config, ToygerFaceCallback callback) {
        blobManager = new FaceBlobManager(ConfigCenter.getInstance().getRSAPublicKey());
        return false;
    }

    public boolean processImage(TGFrame frame) {
        return false;
    }

    public Map<String, Object> getExtInfo() {
        return extInfo;
    }

    public FaceBlobManager getBlobManager() {
        return blobManager;
    }

    public void reset() {
        extInfo.clear();
    }

    public void release() {
    }
}
