/*
 * Plain holder that fastjson fills from the step's cfg in ZFaceBasePresenter; every field starts
 * as an empty object, so a default instance never returns null from its getters.
 */
package com.alipay.zoloz.zface.beans;

import com.alipay.zoloz.toyger.face.LivenessAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The face step's config from the server (the step's cfg): capture settings, texts and the
 * liveness actions that the user is asked for, in order.
 */
public class FaceRemoteConfig {
    public Coll coll = new Coll();
    public FaceTips faceTips = new FaceTips();
    public List<LivenessAction> actions = new ArrayList<>();

    public Coll getColl() {
        return coll;
    }

    public FaceTips getFaceTips() {
        return faceTips;
    }
}
