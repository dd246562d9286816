/*
 * Gathers device facts into one map when constructed: the default time zone ID, the brand when it
 * is non-empty, and the last known latitude and longitude when both fine and coarse location
 * permissions are granted. The location comes from GPS if that provider is enabled, and otherwise
 * from the network provider. The object also registers itself for network location updates, and
 * each callback overwrites the coordinates. getParams returns the map itself, so callers also see
 * coordinates written by later updates.
 */
package app.report;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.device.BrandInfo;

/**
 * parameter items which can be collected from system.
 * 
 */
public class DeviceParams implements ParamSource, LocationListener {

	/**
	 * Keys are TimeZone, brand, latitude and longitude, all with string values. The constructor
	 * writes them, and onLocationChanged writes them again.
	 */
	private Map params = new HashMap();

	public DeviceParams(Context context) {
		putTimeZone();
		putBrand();
		collectLocation(context);
	}

	/**
	 * Returns false on the first permission that is not granted. It returns true only when every
	 * listed permission is granted, and also when none are passed.
	 */
	private boolean hasPermissions(Context ctx, String... perms) {
		for (String perm : perms) {
			if (ContextCompat.checkSelfPermission(ctx, perm) !=
					PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	private void putBrand() {
		String brand = BrandInfo.getBrand();
		if (!TextUtils.isEmpty(brand)) {
			params.put("brand", brand);
		}
	}

	/**
	 * get location information (lng & lat)
	 */
	private void collectLocation(Context context) {
		try {
			// Both permissions must be granted. If either is missing, no location is read and no
			// updates are requested.
			if (!hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				return;
			}
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location lastKnownLocation = null;
			// GPS is preferred. If GPS is disabled or has no fix, lastKnownLocation stays null and
			// the network provider below is tried.
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (lastKnownLocation == null) {
				List<String> providers = locationManager.getAllProviders();
				if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
					lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}

			// request update
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);

			// When neither provider has a fix the location is null, and the map holds no
			// coordinates until an update arrives.
			putLocation(lastKnownLocation);
		} catch (Exception e) {
			// Any exception is logged and swallowed so construction still completes, keeping
			// whatever was already put in the map.
			BioLog.e(e);
		}
	}

	private void putTimeZone() {
		TimeZone tz = null;
		try {
			tz = TimeZone.getDefault();
			// Stores the zone ID string. Any failure is logged and the TimeZone key is left out.
			params.put("TimeZone", tz.getID());
		} catch (Throwable t) {
			BioLog.e(t); // ignore
		}
	}

	private void putLocation(Location location) {
		if (location != null) {
			// Coordinates are stored as decimal strings through concatenation, so 30.5 becomes
			// "30.5".
			params.put("latitude", "" + location.getLatitude());
			params.put("longitude", "" + location.getLongitude());
		}
	}

	@Override
	public Map getParams() {
		return params;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Each update replaces the previous latitude and longitude in the shared map.
		putLocation(location);
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {
	}

	@Override
	public void onProviderEnabled(String s) {
	}

	@Override
	public void onProviderDisabled(String s) {
	}
}
