/*
 * Lets the user pick a place on a map and returns it to the calling screen. When the map's
 * location layer starts, one high-accuracy fix is requested. Each time a camera move settles, the
 * map centre is reverse-geocoded, and the returned city code scopes a search for nearby places
 * that fills the list. Typing in the search box runs a keyword search instead. Tapping an entry
 * marks it, shows Send and moves the camera there, with mISClick stopping that move from starting
 * a new search; Send puts the entry into the result intent and finishes.
 */
package com.ralvanix.fish.ui.map

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import lib.util.helper.common.JsonUtil
import app.upload.SoftInputHelper
import lib.common.core.util.ListUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ralvanix.fish.R
import com.ralvanix.fish.base.BaseActivity
import com.ralvanix.fish.entity.MapLocationInfoModel
import com.ralvanix.fish.entity.MapPoiItemModel
import com.ralvanix.fish.widgets.TopBar

class MapChatActivity : BaseActivity(), LocationSource, AMapLocationListener,
    GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {
    private var mAmpLocation: AMapLocation? = null
    private var mAdapter: MapChatSearchAdapter? = null
    /**
     * Map centre saved when a camera move settles; onRegeocodeSearched searches around this point
     * rather than one taken from the geocode result.
     */
    private var mCurrentPoint: LatLonPoint? = null
    private var mMap: AMap? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var rightTxtBtn: View? = null
    private var rightTxtBtnAdd = false
    /**
     * Set by an item tap so the camera move it causes does not replace the list; every
     * camera-finish clears it.
     */
    private var mISClick: Boolean = false
    private var markerOption: MarkerOptions? = null
    private var mCenterMarker: Marker? = null
    private var lastSelectView: View? = null
    /**
     * Index of the marked list entry, or -1 for none; Send is visible only while this is not -1,
     * since every reset to -1 also hides it.
     */
    private var lastSelectPosition = -1
    private var mISFirstLocation = true
    private var mGeocoderSearch: GeocodeSearch? = null

    companion object {
        /**
         * Opens the picker for a result; on RESULT_OK the intent carries doubles under "lat" and
         * "long" and a JSON string under "des". activity is dereferenced with !!, so it must be
         * non-null.
         */
        fun startActionA(activity: Activity?, requestCode: Int) {
            val intent = Intent(activity, MapChatActivity::class.java)
            activity!!.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Runs after the reverse-geocode query from onCameraChangeFinish. The result only supplies the
     * city code; the search centre is mCurrentPoint, the radius is 2000 and the keywords are
     * empty, so poiSearch applies its category filter.
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        Log.e("---map", "移动定位搜索" + rCode)
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result?.regeocodeAddress != null) {
                if (result.regeocodeAddress.formatAddress != null) {
                    poiSearch(
                        "", "",
                        mCurrentPoint!!.latitude,
                        mCurrentPoint!!.longitude,
                        result.regeocodeAddress.cityCode,
                        2000
                    )
                }
            }
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {

    }


    /**
     * Starts an asynchronous place search whose results replace the adapter list. The category
     * filter is set only when keywords are empty; a keyword search has none. Example:
     * onRegeocodeSearched passes empty keywords, a centre and 2000, giving a category search in a
     * circle around that centre.
     */
    private fun poiSearch(
        keywords: String, code: String, lat: Double?, lng: Double?,
        cityCode: String, distance: Int
    ) {
        var keywords = keywords
        var code = ""
        if (TextUtils.isEmpty(keywords)) {
            keywords = ""
            code =
                "商务住宅|餐饮服务|生活服务" //POI搜索类型
        }
        val query = PoiSearch.Query(keywords, code, cityCode)
        // Only the first page, of at most 20 results, is requested, so one search never shows more
        // than 20 entries.
        query.pageSize = 20
        query.pageNum = 0
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
                poiResult?.apply {
                    // The adapter keeps its previous list when the search failed (null result) or
                    // pois is empty.
                    if (!ListUtils.isEmpty(pois)) {
                        val list = ArrayList<MapPoiItemModel>()
                        for (data in pois) {
                            val model = MapPoiItemModel()
                            model.poiItem = data
                            list.add(model)
                        }
                        mAdapter!!.setList(list)
                    }
                }
                Log.e("poisearch", JsonUtil.toJson(poiResult))
            }

            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
                Log.e("poisearch", JsonUtil.toJson(item))
            }
        })
        // A bound needs both coordinates; keyword searches pass null and search without a distance
        // limit or city code.
        if (lat != null && lng != null) {
            poiSearch.bound = PoiSearch.SearchBound(LatLonPoint(lat, lng), distance)
        }
        poiSearch.searchPOIAsyn()
    }

    /**
     * Acts only while the location layer is active, because deactivate clears mListener. On
     * errorCode 0 the fix goes to the map's listener to draw the position dot, the geocoder is
     * created on the first fix, and the coordinates go to the adapter. Other codes are only
     * logged.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                Log.e("local", JsonUtil.toJson(amapLocation))
                Log.e("local", amapLocation.cityCode)
                //定位成功回调信息，设置相关消息
                mListener!!.onLocationChanged(amapLocation)// 显示系统小蓝点
                mAmpLocation = amapLocation
                if (mGeocoderSearch == null) {
                    mGeocoderSearch = GeocodeSearch(this)
                    mGeocoderSearch?.setOnGeocodeSearchListener(this)
                }
                mAdapter?.setLatLong(amapLocation.latitude, amapLocation.longitude)
            } else {
                val errText = "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                Log.e("AmapErr", errText)
            }
        }
    }

    /**
     * Animates to the point at zoom 16 with no tilt or bearing. When called from an item tap,
     * onCameraChangeFinish sees mISClick set and skips the nearby search.
     */
    private fun cameraMove(point: LatLonPoint) {
        val latLng = LatLng(point.latitude, point.longitude)
        val update = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 16F, 0F, 0F))
        mMap!!.apply {
            animateCamera(update)
        }
    }

    override fun onCameraChange(position: CameraPosition?) {
        Log.e("---map", "移动定位change")
    }

    /**
     * Called when a camera move settles. A move started by an item tap only clears the flag, so
     * the list the user picked from stays. Any other move, such as a pan or the initial move to
     * the fix, saves the new centre and reverse-geocodes it within 200 metres, which leads to
     * onRegeocodeSearched and a new list.
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        if (!mISClick) {
            // The new search replaces the list, so the selection and Send go with it.
            lastSelectPosition = -1
            rightTxtBtn!!.visibility = View.GONE
            Log.e("---map", "移动定位")
            mCurrentPoint = position!!.target.let { LatLonPoint(it.latitude, it.longitude) }
            val query = RegeocodeQuery(mCurrentPoint!!, 200F, GeocodeSearch.AMAP)
            // The geocoder only exists once a location fix has arrived
            mGeocoderSearch?.getFromLocationAsyn(query)
        }
        mISClick = false
    }

    /**
     * Builds the top bar and the Send button. rightTxtBtn is assigned here and read with !! by the
     * camera, list and text listeners.
     */
    override fun initTopBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        findViewById<TopBar>(R.id.topBar).setBackgroundColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.chat_bg_color
            )
        )
        findViewById<TopBar>(R.id.topBar).setTitle("位置")
        findViewById<TopBar>(R.id.topBar).onlyShowBottomDivider(0, 0, 1, 0xFFE5E5E5.toInt())
        findViewById<TopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                this@MapChatActivity.finish()
            }
        })
        rightTxtBtn = findViewById<TopBar>(R.id.topBar).addRightTextButton(
            "发送",
            R.color.send_location_color, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val mapView = findViewById<MapView>(R.id.map_chat_view)
                    // Send waits for the screenshot callback before building the result and
                    // finishing.
                    mapView.map.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                        override fun onMapScreenShot(bmp: Bitmap?) {
                            // lastSelectPosition is a valid index here, because Send is shown only
                            // after a tap sets it and is hidden whenever it is reset.
                            val poiItem = mAdapter!!.getItem(lastSelectPosition).poiItem

                            val model = MapLocationInfoModel()
                            model.title = poiItem.title
                            model.subtitle = poiItem.snippet
                            // Zoom is read when Send is pressed, so it reflects any zooming done
                            // after the tap moved the camera to 16.
                            model.zoom = (
                                findViewById<MapView>(R.id.map_chat_view).map.cameraPosition.zoom
                            )
                            val json = JsonUtil.toJson(model)
                            val intent = Intent()
                            intent.putExtra("lat", poiItem.latLonPoint.latitude)
                            intent.putExtra("long", poiItem.latLonPoint.longitude)
                            intent.putExtra("des", json)
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                        override fun onMapScreenShot(bmp: Bitmap?, status: Int) {

                        }
                    })

                }

            })
        // Send starts hidden; only an item tap shows it.
        rightTxtBtn!!.visibility = View.GONE
    }

    override fun initData() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The MapView keeps its own state and needs each activity lifecycle callback forwarded to
        // it.
        super.onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)，保存地图当前的状态
        findViewById<MapView>(R.id.map_chat_view).onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map_chat_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_chat_view).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        findViewById<MapView>(R.id.map_chat_view).onDestroy()
        // mLocationClient is null if deactivate already ran; otherwise the client is released
        // here. detach pairs with attach in onCreate.
        if (mLocationClient != null) {
            mLocationClient!!.onDestroy()
        }
        SoftInputHelper.detach(this)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.map_chat_search_recycler).layoutManager =
            LinearLayoutManager(applicationContext)
        mAdapter = MapChatSearchAdapter()
        findViewById<RecyclerView>(R.id.map_chat_search_recycler).adapter = mAdapter
        mAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the entry that is already marked does nothing. Otherwise, going from
                // entry 3 to entry 5 for example, 5 is marked, 3 is unmarked, the list is redrawn,
                // Send is shown and the camera moves to 5. mISClick is set before the move so the
                // camera-finish it triggers keeps the list.
                if (lastSelectPosition != position) {
                    mAdapter!!.getItem(position).isSelected = true
                    if (lastSelectPosition != -1) {
                        mAdapter!!.getItem(lastSelectPosition).isSelected = false
                    }
                    mAdapter!!.notifyDataSetChanged()
                    lastSelectPosition = position
                    rightTxtBtn!!.visibility = View.VISIBLE
                    mISClick = true
                    mAdapter!!.getItem(position).poiItem.apply {
                        cameraMove(this.latLonPoint)
                    }

                }
            }
        })
        findViewById<EditText>(R.id.map_chat_search_edittxt).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Log.e("输入框", "编辑完成")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.e("输入框", "编辑之前")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.e("输入框", "正在编辑")
                // Typing starts a new search, so the previous selection index no longer points
                // into the list, and Send hides until a result is tapped.
                lastSelectPosition = -1
                rightTxtBtn!!.visibility = View.GONE
                // Each text change starts its own search with the full current text and no
                // location bound.
                poiSearch(s.toString(), "", null, null, "", 0)
            }
        })
    }

    /**
     * Registers the activity as location source, so enabling the location layer makes the map call
     * activate. LOCATION_TYPE_LOCATE locates once and centres the view, and that move ends in
     * onCameraChangeFinish and the first nearby search. This must run after the MapView has
     * received onCreate.
     */
    private fun initMap() {
        mMap = findViewById<MapView>(R.id.map_chat_view).map
        mMap!!.apply {
            this.setLocationSource(this@MapChatActivity)// 设置定位监听
            val locationStyle = MyLocationStyle()
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE) //定位一次，且将视角移动到地图中心点
            this.setMyLocationStyle(locationStyle)
            uiSettings.isMyLocationButtonEnabled = true
            // 设置是否可触发定位并显示定位层
            this.isMyLocationEnabled = true
            uiSettings.isScaleControlsEnabled = true
            uiSettings.isGestureScaleByMapCenter = true
            moveCamera( //设置缩放级别
                CameraUpdateFactory
                    .zoomTo(16F)
            )
            this.addOnCameraChangeListener(this@MapChatActivity)
        }
        markerOption = MarkerOptions()
        markerOption!!.apply {
            icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.map_location_icon
                    )
                )
            )
        }
        mCenterMarker = mMap!!.addMarker(markerOption)
        val viewTreeObserver = findViewById<MapView>(R.id.map_chat_view).viewTreeObserver
        // The view's width and height are zero until layout, so the pin is placed on the first
        // layout pass and the listener removes itself to run once. shr 1 halves each size; a 1080
        // by 1600 view puts the pin at pixel 540, 800, over the point whose surroundings are
        // searched.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<MapView>(R.id.map_chat_view).viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                mCenterMarker!!.setPositionByPixels(
                    findViewById<MapView>(R.id.map_chat_view).width shr 1,
                    findViewById<MapView>(R.id.map_chat_view).height shr 1
                )
                mCenterMarker!!.showInfoWindow()
            }
        })
    }

    /**
     * Called by the map when the location layer starts. A client is built only if none exists. It
     * is set for a single high-accuracy fix with the cache off, and the fix arrives in
     * onLocationChanged.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mLocationOption!!.isOnceLocation = true
            mLocationOption!!.isLocationCacheEnable = false
            //设置定位监听
            mLocationClient!!.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationClient!!.setLocationOption(mLocationOption)
            mLocationClient!!.startLocation()
        }
    }

    /**
     * Stops and destroys the client and clears both references, so a later activate builds a new
     * client and late fixes are ignored by onLocationChanged.
     */
    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    /**
     * The privacy consent calls run before setContentView inflates the MapView and before any
     * search object is created. setContentView comes before super.onCreate so the views exist when
     * the base class runs. The MapView receives onCreate before initMap reads its map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 提供接口设置 true/false
        MapsInitializer.updatePrivacyShow(this, true, true)
        // 提供接口设置 true/false
        MapsInitializer.updatePrivacyAgree(this, true)
        // 提供接口设置 true/false
        ServiceSettings.updatePrivacyShow(this, true, true)
        // 提供接口设置 true/false
        ServiceSettings.updatePrivacyAgree(this, true)
        setContentView(R.layout.activity_map_chat)
        super.onCreate(savedInstanceState)
        SoftInputHelper.attach(this)
        initTopBar()
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        findViewById<MapView>(R.id.map_chat_view).onCreate(savedInstanceState)
        initMap()
    }
}
