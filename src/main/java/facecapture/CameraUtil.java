/*
 * Picks camera ids and camera sizes for capture. chooseCameraId returns 0 for one camera, the
 * requested id for two, and otherwise asks the camera2 service for the lens of matching facing
 * with the largest physical sensor. The lazily created shared instance sorts the supplied size
 * lists in place by width, then getPreviewSize takes the narrowest size that covers the wished
 * dimensions and getBestPictureSize takes the widest in-band size that matches an aspect ratio.
 * Errors are logged through ZetaLog or swallowed, and the default id is returned.
 */
package facecapture;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.SizeF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraUtil {
    private static CameraUtil instance;
    private SizeWidthComparator comparator = new SizeWidthComparator();

    private CameraUtil() {
    }

    /**
     * Only three or more cameras trigger a search. For example, cameraNum 4 with cameraId 1
     * searches the front-facing lenses.
     */
    public static int chooseCameraId(Context context, int cameraId, int cameraNum) {
        if (cameraNum <= 1) {
            return 0;
        }
        if (cameraNum <= 2) {
            return cameraId;
        }

        cameraId = findCameraId(context, cameraId, cameraNum);


        return cameraId;
    }

    /**
     * cameraId 0 selects back-facing lenses and any other value selects front-facing ones. Any
     * exception, such as get(0) on an empty match list or a non-numeric id, is logged and the
     * original cameraId is returned.
     */
    private static int findCameraId(Context context, int cameraId, int cameraNum) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIdList = manager.getCameraIdList();
            List<CameraSizeEntry> cameraEntries = new ArrayList<CameraSizeEntry>();
            for (String id : cameraIdList) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                int chooseCamera = cameraId == 0 ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == chooseCamera) {
                    SizeF size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                    cameraEntries.add(new CameraSizeEntry(Integer.parseInt(id), size));
                }
            }

            Collections.sort(cameraEntries);

            // The largest sensor's id is used only if it is below cameraNum. For example,
            // cameraNum 3 with a best id of 5 returns the caller's id.
            if (cameraEntries.get(0).cameraId >= cameraNum) {
                return cameraId;
            }
            return cameraEntries.get(0).cameraId;
        } catch (Exception e) {
            ZetaLog.logException(e);
        }

        return cameraId;
    }

    /**
     * The natural order puts larger sensor areas first and breaks ties between equal areas by
     * ascending id.
     */
    static class CameraSizeEntry implements Comparable {
        int cameraId;
        SizeF physicalSize;

        public CameraSizeEntry(int id, SizeF size) {
            this.cameraId = id;
            this.physicalSize = size;
        }

        /**
         * diff is the other area minus this one, so a larger other entry returns 1 and moves this
         * entry later.
         */
        public int compareEntries(CameraSizeEntry entry) {
            long diff = entry.area() - area();
            if (diff == 0L ) {
                return (cameraId - entry.cameraId);
            }
            return (diff > 0L ? 1 : -1);
        }

        /**
         * Each dimension is scaled by 100000 before multiplying, so fractional sizes survive the
         * long cast; for example, 5.0 by 4.0 gives 200000000000.
         */
        public long area() {
            return (long) (physicalSize.getWidth() * 100000 * physicalSize.getHeight() * 100000);
        }

        @Override
        public int compareTo(Object obj) {
            return compareEntries((CameraSizeEntry)obj);
        }
    }

    /**
     * Returns a new list of the accepted elements in their original order.
     */
    private static List filterList(List list, Filter filter) {
        List ret = new ArrayList();
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            Object obj = iterator.next();
            if(filter.accept(obj)) {
                ret.add(obj);
            }
        }

        return ret;
    }

    /**
     * Uses the legacy Camera API and returns the first index whose facing is 0, the back-facing
     * value; no match or any Throwable yields 0.
     */
    public static int findBackCameraIndex() {
        try {
            int n = Camera.getNumberOfCameras();
            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();

            for(int i = 0; i < n; ++i) {
                Camera.getCameraInfo(i, cameraInfo);
                if(cameraInfo.facing == 0) {
                    return i;
                }
            }
        } catch (Throwable ignored) {
        }

        return 0;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /**
     * Sorts the caller's list in place, then returns the first size whose width and height both
     * reach the wish, falling back to the widest. For example, 640x480, 1280x720 and 1920x1080
     * with a wish of 1000x700 give 1280x720.
     */
    public Camera.Size getPreviewSize(List<Camera.Size> sizeList, int wishWidth, int wishHeight) {
        if (sizeList == null) {
            return null;
        } else {
            Collections.sort(sizeList, this.comparator);
            boolean match = false;
            Camera.Size bestSize = null;
            for (Camera.Size aSizeList : sizeList) {
                if (aSizeList.width >= wishWidth && aSizeList.height >= wishHeight) {
                    bestSize = aSizeList;
                    match = true;
                    ZetaLog.info("AndroidCameraUtil", "PreviewSize:w = " + aSizeList.width + "h = " + aSizeList.height);
                    break;
                }
            }

            // On an empty list this fallback index is -1, and get throws
            // IndexOutOfBoundsException.
            if (!match) {
                bestSize = sizeList.get(sizeList.size() - 1);
            }

            return bestSize;
        }
    }

    /**
     * Keeps the sizes whose sides both lie within 1080 to 2056 inclusive; if none remain, it
     * returns the widest size overall. For example, a ratio of 1.78 with 1440x1080 and 1920x1080
     * returns 1920x1080.
     */
    public Camera.Size getBestPictureSize(List<Camera.Size> sizeList, final float cameraAspectRatio) {
        if (sizeList == null) {
            return null;
        } else {
            Collections.sort(sizeList, this.comparator);
            List<Camera.Size> bestList = filterList(sizeList, new Filter() {
                public boolean accept(Object obj) {
                    return this.isValidPictureSize((Camera.Size)obj);
                }

                public boolean isValidPictureSize(Camera.Size size) {
                    if (size.width > 2056 || size.height > 2056) {
                        return false;
                    }
                    if (size.width < 1080 || size.height < 1080) {
                        return false;
                    }
                    return true;
                }
            });
            if (bestList.isEmpty()) {
                return sizeList.get(sizeList.size() - 1);
            } else {
                // bestList keeps the sorted width order, so scanning from the end tries wider
                // sizes first, and either orientation may fall within 0.2.
                for (int i = bestList.size() - 1; i >= 0; i--) {
                    Camera.Size size = bestList.get(i);
                    float sizeRatio = (float)size.width / (float) size.height;
                    float diff1 = Math.abs(sizeRatio - cameraAspectRatio);
                    float diff2 = Math.abs((float) size.height / (float) size.width - cameraAspectRatio);
                    float min = Math.min(diff1, diff2);
                    if (min <= 0.2F) {
                        return size;
                    }
                }

                return bestList.get(bestList.size() - 1);
            }
        }
    }

    /**
     * Equal widths compare as 0, so the stable sort keeps their incoming order and height is
     * ignored.
     */
    public class SizeWidthComparator implements Comparator {

        public int compareWidth(Camera.Size pre, Camera.Size back) {
            if (pre.width == back.width) {
                return 0;
            } else {
                return pre.width > back.width ? 1 : -1;
            }
        }

        public int compare(Object obj0, Object obj1) {
            return this.compareWidth((Camera.Size) obj0, (Camera.Size) obj1);
        }
    }
}
