/*
 * Grabs the current camera preview surface into a bitmap with PixelCopy and flips it with
 * reverseBitmap. It then turns the result into a "screen" face blob element, appends it to the
 * presenter's otherBlobElem and stamps screen_timestamp into the ext info. Each path counts down
 * the presenter's countDownLatch: not needed, request failure, and copy finished.
 */
package com.alipay.zoloz.zface.group.task;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.hardware.camera.impl.util.FalconUtil;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.blob.BitmapHelper;
import com.alipay.zoloz.toyger.blob.model.FaceBlobElement;
import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;

import java.util.HashMap;
import java.util.Map;

public class CollectScreenFrameTask implements CollectBlobInfoTask {


    private ZFaceGroupPresenter mFaceGroupPresenter;

    private void recordScreenCollectEnd(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msg", msg);
        mFaceGroupPresenter.record("collectScreenTaskEnd", params);
    }

    @Override
    public void collect(ZFaceGroupPresenter mFaceGroupPresenter) {
        collectScreenFrame(mFaceGroupPresenter);
    }

    @SuppressLint("NewApi")
    protected void collectScreenFrame(final ZFaceGroupPresenter faceGroupPresenter) {
        final Map extInfo = faceGroupPresenter.mExtInfo;
        this.mFaceGroupPresenter = faceGroupPresenter;
        if (FalconUtil.needCollectScreen(extInfo)
                && faceGroupPresenter.mSurfaceView instanceof CameraSurfaceView) {

            final CameraSurfaceView surfaceView = (CameraSurfaceView) faceGroupPresenter.mSurfaceView;
            // The bitmap takes preview height as its width and preview width as its height, so a
            // 640x480 preview gives a 480x640 RGB_565 bitmap.
            final Bitmap bitmap = Bitmap.createBitmap(faceGroupPresenter.mCameraPreviewHeight,
                    faceGroupPresenter.mCameraPreviewWidth, Bitmap.Config.RGB_565);
            try {
                PixelCopy.request(surfaceView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override
                    public void onPixelCopyFinished(int copyResult) {
                        // A failed copy adds no element, but it still records the end and counts
                        // the latch down, so the waiter goes on without a screen element.
                        if (PixelCopy.SUCCESS == copyResult) {
                            Bitmap newFace = BitmapHelper.reverseBitmap(bitmap,
                                    0);
                            FaceBlobElement faceBlobElement = faceGroupPresenter.mToygerFaceService.getBlobManager().generateFaceElem(newFace, "screen");
                            faceGroupPresenter.otherBlobElem.add(faceBlobElement);
                            extInfo.put("screen_timestamp",
                                    String.valueOf(System.currentTimeMillis()));
                        }
                        recordScreenCollectEnd("collect screen success: ");
                        faceGroupPresenter.countDownLatch.countDown();
                    }
                }, surfaceView.getHandler());
            } catch (final Exception e) {
                BioLog.e(e);
                recordScreenCollectEnd("collect screen failure: " + e.getMessage());
                faceGroupPresenter.countDownLatch.countDown();
            }

        } else {
            recordScreenCollectEnd("not need to collect screen");
            faceGroupPresenter.countDownLatch.countDown();

        }

    }


}
