package drabelio.ap.com.toolkit;

import android.content.Context;

import com.alipay.zoloz.config.ConfigCenter;

/**
 * The toolkit's resources read through the flow's application context.
 */
public final class R2 {
    private R2() {
    }

    private static Context context() {
        return ConfigCenter.getInstance().getApplicationContext();
    }

    public static final class string {
        private string() {
        }

        public static String system_error_title() {
            return context().getString(R.string.system_error_title);
        }

        public static String system_error_msg() {
            return context().getString(R.string.system_error_msg);
        }

        public static String system_error_got_it() {
            return context().getString(R.string.system_error_got_it);
        }

        public static String network_error_title() {
            return context().getString(R.string.network_error_title);
        }

        public static String network_error_msg() {
            return context().getString(R.string.network_error_msg);
        }

        public static String network_error_retry() {
            return context().getString(R.string.network_error_retry);
        }

        public static String network_error_exit() {
            return context().getString(R.string.network_error_exit);
        }
    }

    public static final class color {
        private color() {
        }

        public static int titlebar_color() {
            return context().getColor(R.color.titlebar_color);
        }

        public static int titlebar_split_line_color() {
            return context().getColor(R.color.titlebar_split_line_color);
        }
    }
}
