/*
 * The single entry point nnSecRunStee takes the model parts as long values paired with int counts.
 * It returns an int and can throw EdgeException.
 */
package com.alipay.blueshield.legacy;

import com.alipay.edge.legacy.face.EdgeException;

/**
 * Runs protected models inside the trusted framework.
 */
public interface IModelProtectModule extends ITrustedModule {

    int nnSecRunStee(long modelMagic, long heads, int nLen, long bcsNodeInfo, int nNodeInfo, long weight, int nWeight, long model, int nModelBrief) throws EdgeException;
}
