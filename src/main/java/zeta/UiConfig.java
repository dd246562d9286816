/*
 * Static methods with fixed returns, grouped in nested holder classes, so every call gives the
 * same value. The title, negative-button and back-text colours share one value but are separate
 * methods, so changing one leaves the others unchanged.
 */
package zeta;

/**
 * The look of the capture SDKs' title bar and message dialog: their colours, where the title and
 * the back control sit, and the back control's text (none: its icon shows).
 */
public final class UiConfig {

    private UiConfig() {
    }

    /** Colours of the dialog's and the title bar's texts. */
    public static final class Colors {
        /**
         * The colours are ARGB ints with alpha 0xFF, which is fully opaque. This is the form
         * Android's colour ints and setTextColor(int) take.
         */
        public static int getTitleColor() {
            return 0xFF333333;
        }

        public static int getMessageColor() {
            return 0xFF666666;
        }

        public static int getPositiveColor() {
            return 0xFF0064FF;
        }

        public static int getNegativeColor() {
            return 0xFF333333;
        }

        public static int getBackTextColor() {
            return 0xFF333333;
        }
    }

    /** Where the title bar puts its title and its back control. */
    public static final class TitleBarLayout {
        public static boolean isTitleCentered() {
            return true;
        }

        public static boolean isBackOnLeft() {
            return true;
        }
    }

    /** The back control's text; empty shows its icon. */
    public static final class BackControl {
        public static String getBackText() {
            return "";
        }
    }
}
