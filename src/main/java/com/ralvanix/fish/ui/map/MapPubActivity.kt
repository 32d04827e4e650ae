/*
 * Shows a shared place on a map screen. startActionA passes a title, subtitle, coordinates and
 * zoom as Intent extras; these position the camera and a draggable marker, and a button offers a
 * chooser of installed navigation apps to route there. onCreate reads the extras before the map is
 * built, because initMap dereferences them. The activity also serves as the map's location source:
 * it holds the map's listener between activate and deactivate and forwards successful fixes to it.
 * A POI search helper hands its asynchronous results to the list adapter, and the MapView is
 * driven through the activity's lifecycle callbacks.
 */
package com.ralvanix.fish.ui.map

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import lib.common.core.util.ListUtils
import lib.util.helper.common.JsonUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.MapPoiItemModel
import com.ralvanix.fish.widgets.TopBar


class MapPubActivity : BaseActivity(), LocationSource, AMapLocationListener,
    GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged drops fixes while
     * this is null.
     */
    var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Stopped and released in deactivate and released in onDestroy; each of those calls is skipped
     * while the client is null.
     */
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
private var title : String ? = null
var subTitle : String ? = null
private var   lat : Double ? = null
private var long : Double ? = null
var zoom : Float ? = null
    /**
     * Last successful fix, kept after it is forwarded to the map.
     */
    private var mAmpLocation: AMapLocation? = null
    private var mAdapter: MapChatSearchAdapter? = null
    private var rightTxtBtn: View? = null
    private var rightTxtBtnAdd = false

    private var lastSelectPosition = -1
    private var lastSelectView : View ? = null

    companion object {
        /**
         * Packs the place into extras whose keys must match the ones onCreate reads; activity must
         * be non-null, or the !! throws.
         */
        fun startActionA(
            activity: Activity?,
            title : String, subTitle : String,
            lat : Double,
            long : Double,
            zoom : Float
        ) {
            val intent = Intent(activity,MapPubActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("subtitle",subTitle)
            intent.putExtra("lat",lat)
            intent.putExtra("long",long)
            intent.putExtra("zoom",zoom)
            activity!!.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window pans rather than resizes when the soft keyboard opens.
        this.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        //隐私合规
        MapsInitializer.updatePrivacyShow(this, true, true)
        // Consent flags are set before setContentView inflates the MapView, so the SDK already
        // sees them when the map is created.
        MapsInitializer.updatePrivacyAgree(this, true)

        // The search services keep their own consent flags, separate from the map flags above.
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)

        title = intent.getStringExtra("title")
        subTitle = intent.getStringExtra("subtitle")
        // Missing extras fall back to 0.0 for the coordinates and 16 for zoom, so lat, long and
        // zoom are non-null after this and the !! in initMap holds.
        lat = intent.getDoubleExtra("lat",0.0)
        long = intent.getDoubleExtra("long",0.0)
        zoom = intent.getFloatExtra("zoom",16f)
        setContentView(R.layout.activity_map_pub)
        // Called after setContentView, so the base class runs with the layout already in place.
        super.onCreate(savedInstanceState)
        initTopBar()
        val mapView: MapView = findViewById(R.id.map_pub_view)
        // The MapView must receive onCreate with the saved state before initMap uses its map.
        mapView.onCreate(savedInstanceState)
        initMap()
        initData()

    }
    private fun initMap() {

        val mapView: MapView = findViewById(R.id.map_pub_view)
        val aMap = mapView.map
        // Makes this activity the map's location source, so the map calls activate and deactivate
        // and shows whatever onLocationChanged forwards.
        aMap.setLocationSource(this)
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.uiSettings.isMyLocationButtonEnabled = true
        aMap.uiSettings.isZoomControlsEnabled = false
        // The camera and the marker both use the coordinates from the extras.
        val latLng = LatLng(lat!!, long!!)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition.fromLatLngZoom(
                latLng,
                zoom!!
            )
        )
        aMap.moveCamera(cameraUpdate)
        var fishOptions =MarkerOptions()
        fishOptions.position(LatLng(lat!!,long!!))
        fishOptions.draggable(true)
        fishOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.resources, R.mipmap.icon_location_blue)))
        // A flat marker lies on the map surface and turns and tilts with it.
        fishOptions.flat = true
        aMap.addMarker(fishOptions)
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private fun isAppInstalled(packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for a package that is not installed; the
        // catch leaves packageInfo null, so the method returns false.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    /**
     * 判断目标应用是否安装在手机
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private fun isInstallByRead(packageName: String): Boolean {
        // Asks the package manager (needs the map packages in the manifest <queries> on API 30+).
        return isAppInstalled(packageName) || packageManager.getLaunchIntentForPackage(packageName) != null
    }
    /**
     * Builds a query from the keyword, type code and city, asks for page 0 with 20 results per
     * page, and, when both coordinates are given, limits the search to a circle of distance metres
     * around them.
     */
    @Throws(AMapException::class)
    private fun poiSearch(name: String, poiCode : String, latitude : Double?, longitude : Double?, cityCode : String, distance : Int) {

        val query : PoiSearch.Query = PoiSearch.Query(name, poiCode, cityCode)
        query.setPageSize(20)
        query.setPageNum(0)
        val poiSearch : PoiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
                // Single-item lookups are only logged.
                Log.e("poisearch", JsonUtil.toJson(item) )
            }
            override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
                var pois = poiResult?.pois
                // Each PoiItem is wrapped in its own MapPoiItemModel in result order; an empty
                // list is skipped, just as a null one is.
                if (ListUtils.isNotEmpty(pois)) {
                    val listData = ArrayList<MapPoiItemModel>()
                    for (item in pois!!) {
                        var model = MapPoiItemModel()
                        model.poiItem = item
                        listData.add(model)
                    }
                    mAdapter!!.setList(listData)
                }
                Log.e("poisearch", JsonUtil.toJson(poiResult))

            }

        })
        // Without both coordinates no bound is set, so the search has no radius limit.
        if (latitude != null && longitude != null) {
            poiSearch.bound = PoiSearch.SearchBound(
                LatLonPoint(latitude, longitude),
                distance
            )
        }
        // Results arrive later in onPoiSearched and replace the adapter's whole list; a failed
        // search (null result) leaves it as it was.
        poiSearch.searchPOIAsyn()

    }

    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
    }

    /**
     * Clearing mListener first means onLocationChanged ignores any fix that arrives after this.
     */
    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // An error code of 0 means success; fixes are forwarded only while the map has an active
        // listener.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Log.e("local",JsonUtil.toJson(aMapLocation))
                //定位成功回调信息，设置相关消息
                Log.e("local",aMapLocation.getCityCode())


                mListener!!.onLocationChanged(aMapLocation)// 显示系统小蓝点
                mAmpLocation = aMapLocation
            } else {
                // Failed fixes are only logged, and mAmpLocation keeps the previous good fix.
                val errText =
                    "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo()
                Log.e("AmapErr", errText)


            }
        }
    }

    /**
     * Geocode and reverse-geocode callbacks only log their results.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        Log.e("geo result", JsonUtil.toJson(result))
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        Log.e("Regeo result", JsonUtil.toJson(result))    }

    private fun showMapDialog() {
        // Packages are checked in this order, so the chooser lists the apps in the same order;
        // each label added here must match a case in onSelect.
        val mapPackageArray = arrayOf("com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map")
        val items = ArrayList<String>()
        if (isInstallByRead(mapPackageArray[0])) {
            Log.e("加入","百度")
            items.add("百度")
        }
        if (isInstallByRead(mapPackageArray[1])) {
            Log.e("加入","高德")
            items.add("高德")
        }
        if (isInstallByRead(mapPackageArray[2])) {
            Log.e("加入","腾讯")
            items.add("腾讯")
        }
        // If none of the three apps is installed, a toast is shown instead of the chooser.
        if (items.isEmpty()) {
            showToast("手机未安装导航地图")
            return
        }
        XPopup.Builder(this).asCenterList("", items.toTypedArray(), object :
            OnSelectListener {
            override fun onSelect(position: Int, text: String?) {
                val intent = Intent()
                // Branches on the label text rather than on position, because positions shift with
                // the set of installed apps.
                when (text) {
                    "百度" -> {
                        // Asks for a driving route to lat,long labelled with the title; coord_type
                        // declares the coordinate system as bd09ll.
                        intent.data =  Uri.parse("baidumap://map/direction?destination=latlng:"+lat+","+long+"|name:"+title+"&coord_type=bd09ll&mode=driving");
                        startActivity(intent)
                    }
                    "高德" -> {
                        // Setting the package means only that app can handle the route URI.
                        intent.setPackage("com.autonavi.minimap")
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data =  Uri.parse("androidamap://route?sourceApplication=" + resources.getString(com.mobile.auth.R.string.app_name) + "&dlat="
                                + lat + "&dlon=" + long + "&dname=" +
                                title + "&dev=0&t=0");
                        startActivity(intent)
                    }
                    "腾讯" -> {
                        // Unlike the first entry, which asks for driving, this request asks for a
                        // walking route to the titled coordinates.
                        intent.data = Uri.parse("qqmap://map/routeplan?type=walk&to="+title+"&tocoord="+lat+","+long+"&policy=1&referer=myapp");

                        startActivity(intent)
                    }
                }
            }
        }).show()
    }




    override fun onResume() {
        super.onResume()
        // The MapView gets each lifecycle call from the activity so it can manage its rendering
        // and resources.
        findViewById<MapView>(R.id.map_pub_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_pub_view).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the MapView write its own state into the Bundle that onCreate later hands back to
        // it.
        findViewById<MapView>(R.id.map_pub_view).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_pub_view).onDestroy()
        // The ?. skips this when deactivate has already cleared the client.
        mLocationClient?.onDestroy()
    }


    override fun initTopBar() {
        // Makes the status bar translucent with dark icons, to suit the white top bar.
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        findViewById<TopBar>(R.id.topBar).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.white))
        findViewById<TopBar>(R.id.topBar).setTitle("位置")
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    /**
     * Only wires up the navigation button; the chooser is built again on each tap, so apps
     * installed since the last tap are picked up.
     */
    override fun initData() {

        findViewById<ImageView>(R.id.map_pub_go_btn).setOnClickListener{
          showMapDialog()
        }



    }

    /**
     * Fills the header from the title and subtitle extras read in onCreate; either one is null if
     * the launching Intent left it out.
     */
    override fun initView() {
        findViewById<TextView>(R.id.map_pub_titile).text = title
        findViewById<TextView>(R.id.map_pub_subtitle).text = subTitle
    }

}
