/*
 * Each int[] is an attribute set to pass to obtainStyledAttributes. Each int is an index into the
 * TypedArray obtained with the titleBar set; for example, titleBarShowBack reads
 * TitleBar_zeta_show_back.
 */
package zeta;

import com.bridetix.puregold.R;

/**
 * The attribute sets of the capture SDKs' own views.
 */
public final class Styleables {
    public static final int[] customButton = R.styleable.CustomButton;
    public static final int[] customTextView = R.styleable.CustomTextView;
    public static final int[] titleBar = R.styleable.TitleBar;
    /**
     * These indices work only on a TypedArray obtained from the titleBar array; on another set
     * they read a different attribute.
     */
    public static final int titleBarText = R.styleable.TitleBar_zeta_title;
    public static final int titleBarBackIcon = R.styleable.TitleBar_zeta_back_icon;
    public static final int titleBarBackgroundColor = R.styleable.TitleBar_zeta_background_color;
    public static final int titleBarBackground = R.styleable.TitleBar_zeta_background;
    public static final int titleBarTextColor = R.styleable.TitleBar_zeta_text_color;
    public static final int titleBarShowBack = R.styleable.TitleBar_zeta_show_back;
    public static final int titleBarFontEnabled = R.styleable.TitleBar_zeta_font_enabled;

    private Styleables() {
    }
}
