package com.ralvanix.fish.ui.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.upload.DeviceUtils

import b.e.a.c_2
import b.e.a.h.g_2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.http.glide.RoundedCornersTransform

class PhotoGrideAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_grid) {


    override fun getDefItemCount(): Int = if (data.size >= 4) 4 else data.size

    override fun convert(holder: BaseViewHolder, item: String?) {
        //利用Glide框架加载网络图片
        val transform = RoundedCornersTransform(context, DeviceUtils.dip2px(context, 5f))
        transform.setNeedCorner(true, true, true, true)
        c_2.e(context).asBitmap().load_5(item).apply(
            g_2().transform(
                transform
            )
        ).into(holder.getView(R.id.photo_view))


        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val mask = holder.getView<ImageView>(R.id.mask)
        if (getItemPosition(item) == 3) {
            //如果是最后一项，则显示加载更多，并显示剩下图片的数量
            tvMore.text = "+" + (data.size - 3)
            tvMore.visibility = View.VISIBLE
            mask.visibility = View.VISIBLE

        } else {
            //如果不是最后一项，隐藏加载更多。
            tvMore.visibility = View.GONE
            mask.visibility = View.GONE

        }
    }
}
