/*
 * Binds place-search results to list rows. Each row shows the place title, then a distance text
 * followed by the area name and snippet, and a marker that is visible only on the selected row.
 * The distance comes from the search result when one is given. When the result holds -1, the
 * adapter measures the distance from an origin passed to setLatLong, so that call must come before
 * binding for the figure to appear.
 */
package com.ralvanix.fish.ui.map

import android.location.Location
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.MapPoiItemModel
import com.ralvanix.fish.entity.SysUserHiModel

class MapChatSearchAdapter :
    BaseQuickAdapter<MapPoiItemModel, BaseViewHolder>(R.layout.item_map_chat_place_item) {
    interface ReplyClickListener {
        fun onReply(item: SysUserHiModel)
    }

    private var mReplyClickListener: ReplyClickListener? = null
    /**
     * Origin used for computed distances; latitude and longitude stay null until setLatLong runs,
     * which sets both together.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    fun setLatLong(lat: Double, lng: Double) {
        latitude = lat
        longitude = lng
    }
    fun setReplyListener(listener: ReplyClickListener) {
        mReplyClickListener = listener
    }
    override fun convert(holder: BaseViewHolder, item : MapPoiItemModel) {
        val model = item.poiItem
        holder.getView<TextView>(R.id.map_chat_place_item_name).text = model.title
        val distance = holder.getView<TextView>(R.id.map_chat_place_item_dis)
        var dis = "";
        // no distance from the search: compute it from the stored position
        if (model.distance == -1) {
            // Distance from the origin set by setLatLong; empty until it is set.
            if (latitude != null && longitude != null) {
                val result = FloatArray(1)
                Location.distanceBetween(model.latLonPoint.latitude, model.latLonPoint.longitude, latitude!!, longitude!!, result)
                // distanceBetween writes metres into result[0]: for example 1534.2 becomes "1.5km"
                // (formatted in the default locale), and 842.7 becomes "842m" because toInt
                // truncates.
                dis = if (result[0] >= 1000) String.format("%.1fkm", result[0] / 1000.0) else result[0].toInt().toString() + "m"
            }

        } else {
            // Metres supplied by the search: 0 to 99 show a fixed under-100m label, 350 shows
            // "350m", and 2460 shows "2.5km".
            if (model.distance in 0..99) {
                dis = "小于100m"

            } else {
                dis = if (model.distance >= 1000) {
                    (String.format("%.1f", model.distance.toDouble() / 1000.0) + "km")
                } else {
                    (model.distance.toString() + "m")
                }
            }
        }
        // The area name and snippet are joined with no separator; when no distance is found, the
        // row starts with " | ".
        distance.text = dis + " | " + model.adName + model.snippet


        val sdv = holder.getView<View>(R.id.map_chat_place_item_sdv)
        // Selection lives on the model item, so a recycled row shows the right marker after each
        // rebind.
        if (item.isSelected) {
            sdv.visibility = View.VISIBLE
        } else {
            sdv.visibility = View.GONE
        }

    }
}
