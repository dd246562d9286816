/*
 * Adds a rounded-corner outline to the camera surface.
 */
package com.alipay.zoloz.hardware.camera.widget.gl;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;

/**
 * The Garfield face screen's preview surface, clipped to rounded corners.
 */
public class CameraGLSurfaceView extends CameraSurfaceView {
    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerSize(final int cornerSize) {
        // cornerSize is a radius in pixels. The provider reads the view's size each time the
        // outline is built, so the corners follow resizes.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerSize);
            }
        });
        // Without this, the outline would shape only shadows and not clip the preview.
        setClipToOutline(true);
    }
}
