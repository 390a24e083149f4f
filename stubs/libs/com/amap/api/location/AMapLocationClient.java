// Stand-in for AMapLocationClient (com.amap.api.location): a plain stand-in with no radios and no AMap servers.
// startLocation() delivers one fix to the listener on the main looper, made from system properties:
//   amap.province set   -> error code 0 with province = amap.province, city = amap.city, city code = amap.citycode;
//   amap.province unset -> a failed fix (ERROR_CODE_FAILURE_LOCATION with an error info text).
// stopLocation() and onDestroy() cancel a fix not yet delivered.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY_PROVINCE = "amap.province";
    public static final String PROPERTY_CITY = "amap.city";
    public static final String PROPERTY_CITY_CODE = "amap.citycode";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption;
    private AMapLocationListener mListener;
    private boolean mStarted;
    private boolean mDestroyed;

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (!mStarted || mDestroyed) {
                return;
            }
            mStarted = false;
            AMapLocationListener listener = mListener;
            if (listener != null) {
                listener.onLocationChanged(makeFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public AMapLocationClientOption getLocationOption() {
        return mOption;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    /** Posts one fix to the listener on the main looper (a fix still pending is replaced). */
    public void startLocation() {
        if (mDestroyed) {
            return;
        }
        mHandler.removeCallbacks(mDeliver);
        mStarted = true;
        mHandler.post(mDeliver);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mDeliver);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void onDestroy() {
        stopLocation();
        mDestroyed = true;
        mListener = null;
    }

    private static AMapLocation makeFix() {
        AMapLocation location = new AMapLocation("lbs");
        String province = System.getProperty(PROPERTY_PROVINCE);
        if (province == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("location failed: no fix available (system property "
                    + PROPERTY_PROVINCE + " is not set)");
            location.setLocationDetail("AMap location stand-in");
            return location;
        }
        String city = System.getProperty(PROPERTY_CITY, "");
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setErrorInfo("success");
        location.setProvince(province);
        location.setCity(city);
        location.setCityCode(System.getProperty(PROPERTY_CITY_CODE, ""));
        location.setAddress(province + city);
        return location;
    }
}
