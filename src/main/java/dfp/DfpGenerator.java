/*
 * Builds and keeps a per-install identifier made of a random UUID plus the MediaDrm device ID and
 * the Android ID. initInstance creates the shared instance and refreshes the two static IDs. The
 * constructor loads a saved value from SharedPreferences or, failing that, from a file. getDfp
 * returns that value or, when it is empty, builds one with generateDfp and saves it to preferences
 * and the file on a background thread. initInstance must run before getDfp, or the static IDs are
 * still null when a value is built.
 */
package dfp;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 *
 * 生成DFP类
 *
*/
public class DfpGenerator {

    /**
     * Created by whichever of getInstance or initInstance runs first; initInstance never replaces
     * an instance that getInstance built without a Context, so such an instance has no preferences
     * and loads nothing.
     */
    private static DfpGenerator instance;

    private String directory = "/.drabelio/temp2";
    private String fileName = "config" + "v4" + ".txt";


    /**
     * Null when the instance was built without a Context; saveDfpToPrefs then skips writing.
     */
    private SharedPreferences preferences;

    private boolean debugEnabled = false;

    private String dfp;
    private static String deviceId;
    private static String mediaDrmId;

    private DfpGenerator(Context context) {
        if (context != null) {
            dfp = loadDfp(context);
        }

    }

    //获取androidId
    public static String getAndroidId(Context context) {
        String androidId="";
        // Without a Context the result is an empty string.
        if (context != null){
            androidId=Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
        }
        return androidId;
    }

    /**
     * 获取设备ID
     * 硬件ID， MediaDrm deviceUniqueId属性
     *
     * @return a hex string containing the Widevine ID or an empty string on failure
     */
    public static String getMediaDrmId() {
        StringBuilder wvId = new StringBuilder();
        try {
            MediaDrm mediaDrm = new MediaDrm(new UUID(-1301668207276963122L, -6645017420763422227L));
            byte[] wvBytes = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            for (byte wvByte : wvBytes) {
                // Each byte becomes two uppercase hex digits, so byte 0x0A gives "0A"; on any
                // exception the digits appended so far are returned.
                wvId.append(String.format("%02X", wvByte));
            }
            mediaDrm.release();
        } catch (Exception e) {
            BioLog.e(e);
        }
        return wvId.toString();
    }


    /**
     * Returns the shared instance; creates one without a Context if initInstance was not called.
     *
     * @return the shared instance
     */
    public static synchronized DfpGenerator getInstance() {

        if (instance == null) {
            Log.e("DfpGenerator", "error dfp need getInstance to set Context first");
            instance = new DfpGenerator(null);
        }
        return instance;
    }

    /**
     * Creates the shared instance if needed and refreshes the device IDs.
     *
     * @param context
     * @return the shared instance
     */
    public static synchronized DfpGenerator initInstance(Context context) {
        if (instance == null) {
            instance = new DfpGenerator(context);
        }
        deviceId=getAndroidId(context);
        mediaDrmId=getMediaDrmId();
        return instance;
    }

    /**
     *
     * @param context
     * @return
     *
     * 从sp/file获取dfp
     *
    */
    private String loadDfp(Context context) {

        this.preferences = context.getSharedPreferences("dp.xx.zzz.dd." + "v4",
                Context.MODE_PRIVATE);

        String dfp = preferences.getString("dfp.value.save.key." + "v4", null);

        // The file copy is read only when preferences hold nothing; a value found there is copied
        // back into preferences so later loads skip the file. Errors are swallowed, which leaves
        // null.
        if (TextUtils.isEmpty(dfp)) {

            try {
                dfp = DfpFiles.read(directory, fileName);
                if(!TextUtils.isEmpty(dfp)){
                    saveDfpToPrefs(dfp);
                }
            }  catch (Exception e) {
                if (debugEnabled) {
                    BioLog.e(e);
                }
            }
        }

        return dfp;
    }

    /**
     * 格式: "ZLZ" + 大写的 UUID;MediaDrmId;AndroidId
     */
    public String generateDfp() {
        StringBuilder dfp = new StringBuilder();
        UUID randomUDID = UUID.randomUUID();
        if (debugEnabled) {
            Log.i("DfpGenerator", "generate " + randomUDID);
        }

        dfp.append(randomUDID.toString().replaceAll("-", ""));
        dfp.append(";");
        // A null static ID is appended as the text "null", which the uppercasing below turns into
        // "NULL".
        dfp.append(mediaDrmId);
        dfp.append(";");
        dfp.append(deviceId);
        Log.d("DfpGenerator", "getInstance: did： "+dfp.toString());

        // Example: random UUID 1b4e28ba-2fa1-11d2-883f-0016d3cca427 gives
        // ZLZ1B4E28BA2FA111D2883F0016D3CCA427;<drm id>;<android id>, with both IDs uppercased too.
        String result = "ZLZ" + dfp.toString().toUpperCase(Locale.getDefault());

        return result;
    }

    /**
     *
     * @return
     *
     * 获取dfp
     * 如果dfp未生成，调用generateDfp生成dfp，然后异步保存到sp和文件
     * 如果已经生成，直接返回生成的dfp
    *
     */

    public String getDfp() {
        if (TextUtils.isEmpty(dfp)) {
            dfp = generateDfp();
            if (debugEnabled) {
                Log.i("DfpGenerator", "generate enc " + dfp);
            }

            this.saveDfpAsync(dfp);
        }

        return dfp;
    }

    /**
     *
     * @param dfp
     *
     * 异步保存dfp
     * 本地sp，本地文件保存dfp
    *
     */
    private void saveDfpAsync(final String dfp) {
        // Each save runs on a new thread, preferences first and then the file, so getDfp returns
        // before either write is done.
        Executors.defaultThreadFactory().newThread(() -> {
            DfpGenerator.this.saveDfpToPrefs(dfp);
            DfpGenerator.this.saveDfpToFile(dfp);
        }).start();
    }

    private void saveDfpToFile(String dfp) {
        DfpFiles.write(dfp, directory, fileName);
    }

    /**
     *
     * @param enc
     *
     * 将dfp保存到本地sp
     *
    */
    private void saveDfpToPrefs(String enc) {
        if (preferences != null) {
            preferences.edit()
                    .putString("dfp.value.save.key." + "v4", enc)
                    .apply();
        }
    }


}
