/*
 * Shows a single example image instead of a list: setImgUrlList takes the first URL as the
 * standard image and the second as the passport image. switch2Passport chooses between them.
 * refreshImgs rebuilds the linear_layout row with one horizontally centred ImageView filled
 * asynchronously by LoadImageTask.
 */
package com.drabelio.android.phone.zdoc.ui.autoclassification;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.mobile.security.bio.utils.DisplayUtil;
import com.drabelio.android.phone.zdoc.fancy.ZR;
import com.drabelio.android.phone.zdoc.ui.ExampleImgListView;

import java.util.List;

public class AutoClassifyExampleImgView extends ExampleImgListView {

    /**
     * Chooses which stored URL refreshImgs shows; false selects the standard image.
     */
    private boolean showPassportExample = false;
    private String standardFrameImage = null;
    private String passportFrameImage = null;

    public AutoClassifyExampleImgView(Context context) {
        super(context);
    }

    public AutoClassifyExampleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoClassifyExampleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isShowPassportExample() {
        return showPassportExample;
    }

    /**
     * When the selected URL is null or not a valid URL, nothing is changed and any image already
     * shown stays.
     */
    @Override
    public void refreshImgs() {
        String imgUrl;
        if (showPassportExample) {
            imgUrl = passportFrameImage;
        } else {
            imgUrl = standardFrameImage;
        }

        if (imgUrl != null && URLUtil.isValidUrl(imgUrl)) {
            // 加载例图
            LinearLayout parent = (LinearLayout) findViewById(ZR.id.linear_layout);
            parent.removeAllViews();
            int exampleImageHeight = DisplayUtil.dip2px(getContext(), exampleImageHeightDp);
            // Width follows from height by a fixed ratio; a 100 px height gives (int)158.5 = 158
            // px.
            int exampleImageWidth = (int) (exampleImageHeight * 1.5851852f);
            int screenWidth = DisplayUtil.getScreenMetrics(getContext()).x;
            // Equal side margins centre the image on the screen width; on a 1080 px screen,
            // 1080-158 = 922 gives 461 px on each side.
            int leftMargin = (screenWidth - exampleImageWidth) / 2;
            int rightMargin = leftMargin;

            Context context = getContext();
            ImageView mExampleImageView = new ImageView(context);
            mExampleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    exampleImageWidth,
                    exampleImageHeight);
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
            lp.topMargin = exampleImageTopMargin;
            new LoadImageTask(getContext(), new ImageView[]{mExampleImageView}).execute(imgUrl);

            parent.addView(mExampleImageView, lp);
        }
    }

    /**
     * A one-item list updates only the standard URL and keeps any earlier passport URL. A null
     * list changes nothing, but the view is still refreshed.
     */
    @Override
    public void setImgUrlList(List<String> imgUrlList) {
        if (imgUrlList != null) {
            if (imgUrlList.size() >= 2) {
                passportFrameImage = imgUrlList.get(1);
            }
            if (imgUrlList.size() > 0) {
                 standardFrameImage = imgUrlList.get(0);
            }
        }
        refreshImgs();
    }


    public void switch2Passport(Boolean showPassportFrameImages) {
        showPassportExample = showPassportFrameImages;
        refreshImgs();
    }
}
