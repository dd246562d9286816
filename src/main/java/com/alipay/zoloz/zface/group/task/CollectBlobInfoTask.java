/*
 * Each task writes into the presenter's mExtInfo and must call countDown exactly once, whatever it
 * finds.
 */
package com.alipay.zoloz.zface.group.task;

import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;

/**
 * A collection that runs when the face check has finished; it counts the presenter's latch down
 * once when it is done.
 */
public interface CollectBlobInfoTask {
    void collect(ZFaceGroupPresenter mFaceGroupPresenter);
}
