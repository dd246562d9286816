package drabelio.ap.com.toolkit;

import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.android.phone.zdoc.scan.ZdocScanResources;

/**
 * The toolkit's colours as the SDK screens draw them, read through the flow's view load service;
 * with no service the built-in colour.
 */
public class ToolkitResources {
    public static class color {
        public static int brand_text_color() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFF999999;
            return viewLoadService.getColor("brand_text_color", R.color.brand_text_color);
        }
    }
}
