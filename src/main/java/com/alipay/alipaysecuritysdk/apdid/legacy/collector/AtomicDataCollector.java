/*
 * Returns one device or app attribute, as text, for a numeric id. A static map binds ids 0 through
 * 21 to enum constants that implement AtomicDataSource. collectAtomicData looks up the id and
 * calls that constant's getData. It returns "" for a null context, an unmapped id, or any
 * Throwable. Most constants read from BuildInfo, HardwareInfo, AppInfo or ModuleRegistry, and
 * three always return "". The map keys are written out by hand, separately from each constant's
 * index, so a new constant needs both an enum entry and a put here.
 */
package com.alipay.alipaysecuritysdk.apdid.legacy.collector;

import android.content.Context;
import android.os.Build;

import com.alipay.alipaysecuritysdk.modules.cache.AppInfo;
import com.alipay.alipaysecuritysdk.modules.cache.BuildInfo;
import com.alipay.alipaysecuritysdk.modules.cache.HardwareInfo;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;

import java.util.HashMap;
import java.util.Map;

public class AtomicDataCollector {
    /**
     * Filled once in the static initializer and only read afterwards. Each key equals the index of
     * the constant it maps to.
     */
    private static final Map<Integer, AtomicDataSource> COLLECTOR_MAPS;
    static {
        COLLECTOR_MAPS = new HashMap<Integer, AtomicDataSource>();
        COLLECTOR_MAPS.put(0, AtomicDataType.PKG);
        COLLECTOR_MAPS.put(1, AtomicDataType.APP_VERSION);
        COLLECTOR_MAPS.put(2, AtomicDataType.OS_VERSION);
        COLLECTOR_MAPS.put(3, AtomicDataType.BOARD);
        COLLECTOR_MAPS.put(4, AtomicDataType.VERSION_INCREMENTAL);
        COLLECTOR_MAPS.put(5, AtomicDataType.MODEL);
        COLLECTOR_MAPS.put(6, AtomicDataType.SDK);
        COLLECTOR_MAPS.put(7, AtomicDataType.TAGS);

        COLLECTOR_MAPS.put(8, AtomicDataType.WIFIBSSID);
        COLLECTOR_MAPS.put(9, AtomicDataType.SYSTEM_BOOT_TIME_LENGTH);
        COLLECTOR_MAPS.put(10, AtomicDataType.BATTER_STATUS);
        COLLECTOR_MAPS.put(11, AtomicDataType.BATTER_LEVEL);
        COLLECTOR_MAPS.put(12, AtomicDataType.USERID);

        COLLECTOR_MAPS.put(13, AtomicDataType.ICCID);
        COLLECTOR_MAPS.put(14, AtomicDataType.RAMSIZE);
        COLLECTOR_MAPS.put(15, AtomicDataType.ROMSIZE);
        COLLECTOR_MAPS.put(16, AtomicDataType.SDCARDSIEZE);
        COLLECTOR_MAPS.put(17, AtomicDataType.AIRPLANEMODE);
        COLLECTOR_MAPS.put(18, AtomicDataType.ZENMODE);
        COLLECTOR_MAPS.put(19, AtomicDataType.DTXAPP);
        COLLECTOR_MAPS.put(20, AtomicDataType.DTXINSTALLEDAPP);
        COLLECTOR_MAPS.put(21, AtomicDataType.DTXUSEDAPP);
    }
    
    /**
     * The null-context check runs before the lookup. So even constants that ignore context, such
     * as OS_VERSION, give "" when context is null. For example, id 5 reaches MODEL and returns
     * BuildInfo.getModel(), while id 22 finds no entry and returns "".
     */
    public static String collectAtomicData(Context context, int id) {
        String rv = "";
        try {
            if (context == null) {
                return rv;
            }
            AtomicDataSource source = COLLECTOR_MAPS.get(id);
            if (source == null) {
                return rv;
            }
            rv = source.getData(context);
        } catch (Throwable e) {
            SecLogger.logMessage("SEC_SDK-tool", "collectAtomicData error");
        }
        return rv;
    }

    /**
     * The contract for every constant: take a Context and return the attribute as a String.
     */
    interface AtomicDataSource {
        String getData(Context context);
    }
    
    /**
     * Each constant pairs its numeric index with a desc code. In the code shown, desc is read only
     * by getDesc and toString. ZENMODE and the three DTX constants carry "N/A" as desc.
     */
    enum AtomicDataType implements AtomicDataSource {

        PKG(0, "AA1") {
            @Override
            public final String getData(Context context) {
                if(context == null) {
                    SecLogger.logMessage("SEC_SDK-tool", "context is null in " + name() + " get data");
                    return "";
                }
                return context.getPackageName();
            }
        },
        APP_VERSION(1, "AA2") {
            @Override
            public final String getData(Context context) {
                if(context == null) {
                    SecLogger.logMessage("SEC_SDK-tool", "context is null in " + name() + " get data");
                    return "";
                }
                return AppInfo.getAppVersion(context);
            }
        },
        OS_VERSION(2, "AE12") {
            @Override
            public final String getData(Context context) {
                // Each of the six Build-based constants calls validateUseCase before reading its
                // value.
                BuildInfo.validateUseCase();
                return BuildInfo.getOsVersion();
            }
        },
        BOARD(3, "AE5") {
            @Override
            public final String getData(Context context) {
                BuildInfo.validateUseCase();
                // Reads the platform field directly instead of going through a BuildInfo getter.
                return Build.BOARD;
            }
        },
        VERSION_INCREMENTAL(4, "AE8") {
            @Override
            public final String getData(Context context) {
                BuildInfo.validateUseCase();
                return BuildInfo.getVersionIncremental();
            }
        },
        MODEL(5, "AE10") {
            @Override
            public final String getData(Context context) {
                BuildInfo.validateUseCase();
                return BuildInfo.getModel();
            }
        },
        SDK(6, "AE13") {
            @Override
            public final String getData(Context context) {
                BuildInfo.validateUseCase();
                return BuildInfo.getSdk();
            }
        },
        TAGS(7, "AE14") {
            @Override
            public final String getData(Context context) {
                BuildInfo.validateUseCase();
                return BuildInfo.getTags();
            }
        },

        WIFIBSSID(8, "AL3") {
            @Override
            public final String getData(Context context) {
                if(context == null) {
                    SecLogger.logMessage("SEC_SDK-tool", "context is null in " + name() + " get data");
                    return "";
                }
                // The getInstance result is discarded, and the value comes from a static getter.
                HardwareInfo.getInstance();
                return HardwareInfo.getWifiBssid();
            }
        },
        SYSTEM_BOOT_TIME_LENGTH(9, "AD33") {
            @Override
            public final String getData(Context context) {
                HardwareInfo.getInstance();
                // String.valueOf turns the numeric result into decimal text. RAMSIZE, ROMSIZE,
                // SDCARDSIEZE and ZENMODE do the same.
                return String.valueOf(HardwareInfo.getSystemBootTimeLength());
            }
        },
        BATTER_STATUS(10, "AD35") {
            @Override
            public final String getData(Context context) {
                if(context == null) {
                    SecLogger.logMessage("SEC_SDK-tool", "context is null in " + name() + " get data");
                    return "";
                }
                // Only the hardware read sits inside the try, so a failure there is logged and
                // mapped to "" before collectAtomicData's own catch is reached.
                try {
                    HardwareInfo.getInstance();
                    return HardwareInfo.getBatteryInfo(context);
                } catch (Throwable t) {
                    SecLogger.logMessage("SEC_SDK-tool", "Get battery status failed.");
                    return "";
                }                
            }
        },
        BATTER_LEVEL(11, "AD35") {
            @Override
            public final String getData(Context context) {
                // Here the try also covers the null check, unlike BATTER_STATUS, which checks for
                // null outside its try.
                try {
                    if(context == null) {
                        SecLogger.logMessage("SEC_SDK-tool", "context is null in " + name() + " get data");
                        return "";
                    }
                    HardwareInfo.getInstance();
                    return HardwareInfo.getBatteryInfo(context);
                } catch (Throwable t) {
                    SecLogger.logMessage("SEC_SDK-tool", "Get battery level failed.");
                    return "";
                }
            }
        },
        USERID(12, "AC5") {
            @Override
            public final String getData(Context context) {
                // Reads the userId field of the registry singleton, and a null value becomes "".
                // This constant does not use context.
                String userid = ModuleRegistry.getInstance().userId;
                return (userid == null ? "" : userid);
            }
        },
        
        ICCID(13, "AD9") {
            @Override
            public final String getData(Context context) {
                if(context == null) {
                    SecLogger.logMessage("SEC_SDK-tool", "context is null in " + name() + " get data");
                    return "";
                }
                HardwareInfo.getInstance();
                return HardwareInfo.getIccid();
            }
        },        
        RAMSIZE(14,"AD14"){
            @Override
            public final String getData(Context context) {
                HardwareInfo.getInstance();
                return String.valueOf(HardwareInfo.getRamSize());
            }
        },
        ROMSIZE(15, "AD15"){
            @Override
            public final String getData(Context context) {
                HardwareInfo.getInstance();
                return String.valueOf(HardwareInfo.getRomSize());
            }
        },
        SDCARDSIEZE(16, "AD16"){
            @Override
            public final String getData(Context context) {
                HardwareInfo.getInstance();
                return String.valueOf(HardwareInfo.getSdcardSize());
            }
        },
        AIRPLANEMODE(17, "AD39"){
            @Override
            public final String getData(Context context) {
                HardwareInfo.getInstance();
                // There is no null check here, so a null context is kept out only by
                // collectAtomicData's guard, not by a direct call to this constant.
                return HardwareInfo.getAirplaneMode(context);
            }
        },
        ZENMODE(18,"N/A"){
            @Override
            public final String getData(Context context) {
                HardwareInfo.getInstance();
                return String.valueOf(HardwareInfo.getZenMode(context));
            }
        },
        DTXAPP(19,"N/A"){
            @Override
            public final String getData(Context context) {
                // DTXAPP, DTXINSTALLEDAPP and DTXUSEDAPP always return "", whatever the context.
                return "";
            }
        },
        DTXINSTALLEDAPP(20, "N/A"){
            @Override
            public final String getData(Context context) {
                return "";
            }
        },
        DTXUSEDAPP(21, "N/A"){
            @Override
            public final String getData(Context context) {
                return "";
            }
        };
        /**
         * Both are fixed per constant through the constructor and never change.
         */
        private final int index;
        private final String desc;
        AtomicDataType(int idx, String d) {
            index = idx;
            desc = d;
        }
        
        public String getDesc() {
            return desc;
        }
        
        public int getIndex() {
            return index;
        }
        
        @Override
        public String toString() {
            // For example, MODEL prints as "AtomicDataType{ name= MODEL index= 5 from= AE10}",
            // with desc shown under the label "from".
            return "AtomicDataType{" + " name= " + this.name() + " index= " + this.getIndex() + " from= " + this.getDesc() + "}";
        }
        
    }

}
