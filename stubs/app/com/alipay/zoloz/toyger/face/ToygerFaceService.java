package com.alipay.zoloz.toyger.face;

import android.content.Context;

import com.alipay.zoloz.config.ConfigCenter;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.FaceBlobManager;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the face check (face detection, quality and liveness), a native library that a
 * JVM build can't load. It starts, and judges each frame it is given as one centred face of good
 * quality that passes liveness: the callback is told that state ("hold still"), then the check
 * completes with that frame as its result. No face is looked for in the pixels. The upload's
 * packing (FaceBlobManager) is the SDK's own code.
 */
public class ToygerFaceService {
    /** The screen's tip for a face that is right: hold still. */
    private static final int UI_DES_HOLD_STILL = 0;
    private final Map<String, Object> extInfo = new HashMap<>();
    private FaceBlobManager blobManager;
    private ToygerFaceCallback callback;
    private boolean completed;

    public boolean init(Context context, FaceRemoteConfig config, ToygerFaceCallback callback) {
        blobManager = new FaceBlobManager(ConfigCenter.getInstance().getRSAPublicKey());
        this.callback = callback;
        return true;
    }

    public boolean processImage(TGFrame frame) {
        if (callback == null || completed) {
            return false;
        }
        ToygerFaceState state = new ToygerFaceState();
        state.hasFace = true;
        state.iodUi = 0;
        ToygerFaceAttr attr = new ToygerFaceAttr();
        attr.quality = 1f;
        callback.onStateUpdated(UI_DES_HOLD_STILL, state, attr);
        completed = true;
        List<ToygerFaceInfo> result = new ArrayList<>();
        result.add(new ToygerFaceInfo(frame, attr));
        callback.onComplete(result, extInfo);
        return true;
    }

    public Map<String, Object> getExtInfo() {
        return extInfo;
    }

    public FaceBlobManager getBlobManager() {
        return blobManager;
    }

    public void reset() {
        extInfo.clear();
        completed = false;
    }

    public void release() {
        callback = null;
    }
}
