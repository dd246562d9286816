package zeta;

import com.bridetix.puregold.R;

/**
 * The attribute sets of the capture SDKs' own views.
 */
public final class Styleables {
    public static final int[] customButton = R.styleable.CustomButton;
    public static final int[] customTextView = R.styleable.CustomTextView;

    private Styleables() {
    }
}
