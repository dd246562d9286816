/*
 * Implemented by the screens to receive the check's state after each frame, action events as a
 * code with details, and the final frames with ext info.
 */
package com.alipay.zoloz.toyger.face;

import java.util.List;
import java.util.Map;

/**
 * Told by the face check what it found: the state after each frame, events of the liveness
 * actions, and the result frames when it has finished.
 */
public interface ToygerFaceCallback {
    void onStateUpdated(int uiDesState, ToygerFaceState state, ToygerFaceAttr attr);

    void onEvent(int code, Map<String, Object> infos);

    void onComplete(List<ToygerFaceInfo> result, Map<String, Object> extInfo);
}
