package facecapture;

import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public abstract class FocusAreaUtil {

    /**
     * Builds a square area around a center, clamped to the camera's [-1000, 1000] coordinate range.
     */
    private static Rect toFocusRect(double centerX, double centerY, double areaSize) {
        // For example, center (950, 0) with size 150 gives left 875 and right 1025, clamped to
        // 1000. The rect may then be narrower than areaSize.
        double left = centerX - areaSize / 2;
        double top = centerY - areaSize / 2;
        double right = centerX + areaSize / 2;
        double bottom = centerY + areaSize / 2;
        left = Math.max(left, -1000);
        right = Math.min(right, 1000);
        top = Math.max(top, -1000);
        bottom = Math.min(bottom, 1000);
        return new Rect((int)left, (int)top, (int)right, (int)bottom);
    }

    /**
     * Maps a touch point to camera coordinates, rotated by the given degrees, and returns
     * a focus area and a larger, lower-weighted metering area around it.
     */
    public static List buildFocusAreas(final float touchX, final float touchY, int width, int height, int degress) {
        // Maps view pixels to -1000 to 1000, so for example touchX 540 of width 1080 gives 0.
        float pointX =  touchX / (float)width * 2000.0F - 1000.0F;
        float pointY =  touchY / (float)height * 2000.0F - 1000.0F;
        // Rotates by minus degress to undo the display rotation.
        double radDegrees = -((double)degress) * 3.141592653589793D / 180.0D;
        double x = (double)pointX * Math.cos(radDegrees) - (double)pointY * Math.sin(radDegrees);
        double y = (double)pointX * Math.sin(radDegrees) + (double)pointY * Math.cos(radDegrees);
        double focusAreaSize = 150.0D;
        double meteringAreaSize = 300.0D;
        Rect rect1 = toFocusRect(x, y, focusAreaSize);
        Rect rect2 = toFocusRect(x, y, meteringAreaSize);
        List<Camera.Area> areas = new ArrayList(2);
        // The focus area gets weight 1000 and the metering area weight 100.
        areas.add(new Camera.Area(rect1, 1000));
        areas.add(new Camera.Area(rect2, 100));
        return areas;
    }
}
