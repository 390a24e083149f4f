/*
 * Runs the AMap location SDK inside an Android Service and publishes each result on the app's
 * RxBus. onCreate builds one client with default options and attaches the listener. Each
 * onStartCommand changes the shared options to a single fix and starts locating. The listener logs
 * the result and posts a TO_SHOW_LOCATION event. On success the event carries a LocationEvent with
 * province, city and city code; on failure it carries no payload. onDestroy stops and releases the
 * client, so it relies on onCreate having created it.
 */
package com.fenvalix.zhuzhi.material.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.LocationEvent;

/*
高德定位sdk
 */
public class LocationService extends Service {
    /**
     * Created once in onCreate and reused for every start command; onDestroy dereferences it
     * without a check, so it must be set before the service is destroyed.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Shared option object built by getDefaultOption and then changed by resetOption before every
     * start, so the one-shot setting stays in place after the first start.
     */
    private AMapLocationClientOption mLocationOption = null;
    private static final String TAG = "TAG";

    //声明AMapLocationListener接口对象
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation interLocation) {
            // A null location is ignored: nothing is logged or posted, so subscribers get no
            // TO_SHOW_LOCATION event for that callback.
            if (interLocation != null) {
                // The buffer only feeds the debug log; the posted event carries just three of
                // these fields.
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (interLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + interLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + interLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + interLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + interLocation.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + interLocation.getProvider() + "\n");

                    sb.append("速    度    : " + interLocation.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + interLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + interLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + interLocation.getCountry() + "\n");
                    sb.append("省            : " + interLocation.getProvince() + "\n");
                    sb.append("市            : " + interLocation.getCity() + "\n");
                    sb.append("城市编码 : " + interLocation.getCityCode() + "\n");
                    sb.append("区            : " + interLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + interLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + interLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + interLocation.getPoiName() + "\n");
                    Log.d(TAG, "定位成功：" + sb.toString());
                    // Only province, city and city code reach subscribers; coordinates, accuracy
                    // and address appear only in the log.
                    LocationEvent locationEvent = new LocationEvent();
                    locationEvent.setProvince(interLocation.getProvince());
                    locationEvent.setCity(interLocation.getCity());
                    locationEvent.setCitycode(interLocation.getCityCode());
                    // Success and failure both post TO_SHOW_LOCATION. Subscribers tell them apart by
                    // whether a LocationEvent is attached.
                    RxBus.getDefault().post(new Event(Event.TO_SHOW_LOCATION, locationEvent));
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    // Error code, info and detail go only to the log, so subscribers learn that
                    // locating failed but not why.
                    sb.append("错误码:" + interLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + interLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + interLocation.getLocationDetail() + "\n");
                    Log.d(TAG, "定位失败：" + sb.toString());
                    RxBus.getDefault().post(new Event(Event.TO_SHOW_LOCATION));
                }
                sb.toString();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The client and listener are set up once per service instance, before any start command
        // arrives.
        initLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each startService call asks for a fresh single fix, so callers request a new location by
        // starting the service again.
        startLocation();
        // The restart policy is whatever the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Locating is stopped before the client is destroyed, so no further callbacks are
        // requested while its resources are being freed.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService cannot connect; the service is driven only through
        // start commands.
        return null;
    }

    //初始化定位
    private void initLocation(){
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // The defaults ask for continuous updates; startLocation overrides that through
        // resetOption before the first start.
        mLocationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(locationListener);
    }

    //开始定位
    private void startLocation() {
        // 重新设置参数
        resetOption();
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Switches the shared options to a single fix. The interval and timeout are set to the same
     * values the defaults already use.
     */
    private void resetOption() {
        mLocationOption.setOnceLocation(true); //设置为单次定位
        mLocationOption.setInterval(2000L); //设置定位间隔为2秒
        mLocationOption.setHttpTimeOut(30000L); //设置网络请求超时时间为30秒
    }

    //获取默认定位参数
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置为高精度模式
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000L);//设置网络请求超时时间为30秒
        mOption.setInterval(2000L);//设置定位间隔为2秒
        // Reverse-geocoded address data is needed, because province, city and city code are the
        // only values the success event forwards.
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//不使用单次定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // This setter is static, so the HTTP protocol choice applies to the whole SDK and not only
        // to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        return mOption;
    }
}
