/*
 * Title bar layout that shows either a title text or a title image, with a back control on the
 * left or on the right. The attribute constructor inflates the layout into itself and applies the
 * background, colours, back icon and font from XML attributes. It then reads UiConfig to centre
 * the title and pick a side for the back control. setupTitle chooses text or icon for that back
 * control and stores its container as backButton. The other two constructors inflate nothing, so
 * the setters that touch child views rely on the attribute constructor having run.
 */
package com.drabelio.zeta.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import zeta.Ids;
import zeta.Layouts;
import zeta.Styleables;
import zeta.UiConfig;

public class TitleBar extends RelativeLayout {

    /**
     * Container of whichever back control is shown; it is assigned only by setupTitle, so the
     * click listener and content description land on the visible side.
     */
    private View backButton;
    private ImageView titleImage;
    private CustomTextView titleText;

    public TitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        View view = View.inflate(context, Layouts.titleBar, this);
        boolean centerTitle = false;
        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleables.titleBar);
        a.getString(Styleables.titleBarText);
        int back_drawable_id = a.getResourceId(Styleables.titleBarBackIcon, -1);
        int bg_color = a.getColor(Styleables.titleBarBackgroundColor, -1);
        int bg_id = a.getResourceId(Styleables.titleBarBackground, -1);
        int text_color = a.getColor(Styleables.titleBarTextColor, -1);
        boolean show_back = a.getBoolean(Styleables.titleBarShowBack, true);
        boolean font_enable = a.getBoolean(Styleables.titleBarFontEnabled, false);
        a.recycle();

        titleImage = (ImageView) findViewById(Ids.titleImage);
        titleText = (CustomTextView) findViewById(Ids.titleText);

        // A background resource takes precedence over the colour; when neither is given, the
        // colour default of -1 is opaque white.
        if (bg_id != -1) {
            view.setBackgroundResource(bg_id);
        } else {
            view.setBackgroundColor(bg_color);
        }

        titleText = (CustomTextView) findViewById(Ids.titleText);
        // Here -1 stands for "not set", for the text colour and for the back icon alike, which
        // leaves the layout's own values in place.
        if (text_color != -1) {
            setTextColor(text_color);
        }
        if (back_drawable_id != -1) {
            setBackDrawable(getResources().getDrawable(back_drawable_id));
        }

        if (!show_back) {
            findViewById(Ids.backContainer).setVisibility(8);
        }

        if (font_enable) {
            titleText.setTextFont();
            titleText.setSize();
        }

        // Any failure while reading UiConfig keeps the defaults: title not centred, back control
        // on the left.
        try {
            centerTitle = UiConfig.TitleBarLayout.isTitleCentered();
        } catch (Exception exception) {
        }
        if (centerTitle) {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            // Rule 14 is CENTER_HORIZONTAL; otherwise rules 17 (END_OF) and 1 (RIGHT_OF) place the
            // title after the back container, covering both the direction-aware rule and the older
            // left-to-right one.
            layoutparams.addRule(14);
            titleText.setLayoutParams(layoutparams);
        } else {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            layoutparams.addRule(17, Ids.backContainer);
            layoutparams.addRule(1, Ids.backContainer);
            titleText.setLayoutParams(layoutparams);
        }

        boolean backOnLeft = true;
        try {
            backOnLeft = UiConfig.TitleBarLayout.isBackOnLeft();
        } catch (Exception ex) {
        }
        // Only one back control stays visible; when it sits on the right, the left container is
        // hidden as well, so it takes up no space.
        if (backOnLeft) {
            setupTitle(Ids.backButton, Ids.backIcon, Ids.backText, font_enable);
            hideViews(Ids.altBackButton);
        } else {
            setupTitle(Ids.altBackButton, Ids.altBackIcon, Ids.altBackText, font_enable);
            hideViews(Ids.backButton, Ids.backContainer);
        }
    }

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private void hideViews(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(8);
        }
    }

    private void setupTitle(int containerId, int iconId, int textId, boolean fontEnabled) {
        backButton = findViewById(containerId);
        CustomTextView backTextView = (CustomTextView) findViewById(textId);
        String backText = UiConfig.BackControl.getBackText();
        // Configured back text replaces the icon; with no text configured, the icon is shown and
        // the text is hidden.
        if (!TextUtils.isEmpty(backText)) {
            hideViews(new int[]{iconId});
            showViews(new int[]{textId});
            backTextView.setText(backText);
            backTextView.setTextColor(UiConfig.Colors.getBackTextColor());
            if (fontEnabled) {
                backTextView.setTextFont();
            }
            return;
        }
        hideViews(new int[]{textId});
        showViews(new int[]{iconId});
    }

    private void showViews(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Edge-to-edge on SDK 35: keep the bar content below the status bar.
        if ((getContext().getApplicationInfo().targetSdkVersion >= 35) && (Build.VERSION.SDK_INT >= 35)) {
            // This applies only when both the app's target and the device are at SDK 35 or later.
            // The top inset becomes padding and the height limit grows by the same amount: a 63 px
            // inset and a 150 px layout height are measured with at most 213 px (-2147483648 is
            // MeasureSpec.AT_MOST).
            int insetTop = getRootWindowInsets().getSystemWindowInsetTop();
            setPadding(0, insetTop, 0, 0);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(insetTop + getLayoutParams().height, -2147483648));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBackContentDescription(String description) {
        backButton.setContentDescription(description);
    }

    /**
     * Sets both back icons so the drawable appears on whichever side the back control ends up; a
     * null drawable is ignored.
     */
    public void setBackDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        ImageView backIcon = (ImageView) findViewById(Ids.backIcon);
        ImageView altBackIcon = (ImageView) findViewById(Ids.altBackIcon);
        backIcon.setImageDrawable(drawable);
        altBackIcon.setImageDrawable(drawable);
    }

    public void setClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /**
     * Text and image titles are exclusive, so showing one sets the other to GONE; the text also
     * becomes the content description for accessibility.
     */
    public void setText(String text) {
        titleText.setText(text);
        titleText.setContentDescription(text);
        titleText.setVisibility(0);
        titleImage.setVisibility(8);
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleDrawable(Drawable drawable) {
        titleImage.setImageDrawable(drawable);
        titleImage.setVisibility(0);
        titleText.setVisibility(8);
    }
}
