/*
 * Resolves NFC screen texts through a ViewLoadService obtained via BioServiceManager. Each
 * NfcStrings getter looks the service up on every call; without one it returns a fixed English
 * text, otherwise it asks the service by resource name together with the matching NfcStringIds id.
 */
package nfc.resources;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.config.ConfigCenter;
import com.ap.drabelio.hot.reload.ViewLoadService;

public abstract class NfcViewLoader{

    public abstract static class NfcStrings{

        public static String getStartReadTitle() {
            ViewLoadService viewLoadService = NfcViewLoader.getViewLoadService();
            if (viewLoadService == null) {
                // Fixed text used whenever getViewLoadService yields null.
                return "Ready to Scan";
            }
            return viewLoadService.getString("znfc_start_read_title", NfcStringIds.startReadTitle);
        }

        public static String getStartReadSubTitle(){
            ViewLoadService viewLoadService = NfcViewLoader.getViewLoadService();
            if (viewLoadService == null) {
                return "Place phone touching the chip area and keep still..";
            }
            return viewLoadService.getString("znfc_start_read_sub_title", NfcStringIds.startReadSubTitle);
        }

        public static String getReadingTitle(){
            ViewLoadService viewLoadService = NfcViewLoader.getViewLoadService();
            if (viewLoadService == null) {
                return "Scanning...";
            }
            return viewLoadService.getString("znfc_reading_title", NfcStringIds.readingTitle);
        }

        public static String getReadingSubTitle(){
            ViewLoadService viewLoadService = NfcViewLoader.getViewLoadService();
            if (viewLoadService == null) {
                return "Please keep still while reading...";
            }
            return viewLoadService.getString("znfc_reading_sub_title", NfcStringIds.readingSubTitle);
        }
    }

    /**
     * Prefers the service from the current BioServiceManager instance; when there is none it
     * requests a local service bound to the ConfigCenter application context, and returns null if
     * that context is also missing.
     */
    public static ViewLoadService getViewLoadService() {
        Object service;
        if (BioServiceManager.getCurrentInstance() == null) {
            if (ConfigCenter.getInstance().getApplicationContext() == null) {
                return null;
            }
            service = BioServiceManager.getLocalService(ConfigCenter.getInstance().getApplicationContext(), ViewLoadService.class);
        } else {
            service = BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
        }
        return (ViewLoadService) service;
    }
}
