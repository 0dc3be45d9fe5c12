/*
 * Reads the device's last known position and turns it into latitude, longitude, an address line or
 * a city name. The constructor calls getLocation, which checks which providers are enabled and
 * posts a message; the handler then reads the network provider's last fix and falls back to GPS,
 * storing it in the shared location field. Because that message is handled later on the handler's
 * looper, getLocation returns the location held before it runs, which is null on the first call,
 * and the getters read the fields as they stand.
 */
package com.sellaza.app.utils;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 获取当前经纬度
 */
public class GpsTracker {

    private Context mcontext;

    private boolean isNetworkEnabled = false;

    private boolean isGetLocation = false;

    private Location location;

    private double latitude = 0;

    private double longitude = 0;

    private LocationManager locationManager;

    /**
     * Created on the constructing thread's looper; message 1 tries the network provider only if it
     * was enabled, then GPS when no fix was found.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override

        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {

                if (isNetworkEnabled) {

                    setGPSLocation(LocationManager.NETWORK_PROVIDER);

                }

                if (location == null) {

                    setGPSLocation(LocationManager.GPS_PROVIDER);

                }

            }

            return false;

        }

    });

    public GpsTracker(Context context) {

        mcontext = context;

        getLocation();

    }

    private void setGPSLocation(String proType) {

		// Without either fine or coarse location permission, nothing is read and earlier values
		// stay.
		if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(mcontext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		if (locationManager != null) {

            location = locationManager.getLastKnownLocation(proType);

            // A null last-known fix leaves the cached latitude and longitude untouched.
            if (location != null) {

                latitude = location.getLatitude();

                longitude = location.getLongitude();

            }

        }

    }

    public String getAddress() {

        // Returns null when no fix exists, but an empty string when geocoding fails or finds no
        // address, since get(0) on an empty list throws and is caught.
        if (location == null) {

            return null;

        } else {

			Geocoder geoCoder = new Geocoder(mcontext);

            String add = "";

            try {

                List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 5);

                for (int i = 0; null != addresses && i < addresses.size(); i++) {

                    Address address = addresses.get(i);

                }

                add = addresses.get(0).getAddressLine(0);

            } catch (Exception e) {

                e.printStackTrace();
            }
            return add;

        }

    }

    public String getCity() {

        if (location == null) {

            return "";

        } else {

			Geocoder geoCoder = new Geocoder(mcontext);

            String add = "";

            try {
                List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 5);

                // Unlike getAddress, a missing fix yields an empty string; the first of up to five
                // results supplies the locality.
                if (addresses != null && addresses.size() > 0) {
                    add = addresses.get(0).getLocality();
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
            return add;

        }

    }

    /**
     * Refreshes from the current fix when present, otherwise returns the last cached value, which
     * starts at 0.
     */
    public double getLatitude() {

        if (location != null) {

            latitude = location.getLatitude();

        }

        return latitude;

    }

    public Location getLocation() {

        try {

            if (mcontext != null) {

                locationManager = (LocationManager) this.mcontext.getSystemService(Service.LOCATION_SERVICE);

                boolean gpsEnable = false;

                if (locationManager != null) {

                    gpsEnable = locationManager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);

                    isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                }

                // With both providers off, no lookup is scheduled and isGetLocation stays false.
                if (!gpsEnable && !isNetworkEnabled) {

                    // no network provider is enabled

                } else {

                    this.isGetLocation = true;

                    // First get location from Network Provider

                    Message msg = handler.obtainMessage(1);

                    msg.sendToTarget();

                }

            }

        } catch (Exception ex) {

            ex.printStackTrace();

        }

        return location;

    }

    public double getLongitude() {

        if (location != null) {

            longitude = location.getLongitude();

        }

        return longitude;

    }

    /**
     * True once a provider was found enabled, which does not mean a fix was obtained.
     */
    public boolean isGetLocation() {

        return this.isGetLocation;

    }

}
