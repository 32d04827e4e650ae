/*
 * BaseQuickAdapter that fills each item_sys_notify row from a SysMsgModel: title (with a default),
 * content, time and an optional circle-cropped photo.
 */
package com.ralvanix.fish.ui.message

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.SysMsgModel

/**
 * Rows of the system notices (/msg/notifylist).
 */
class SysMsgListAdapter : BaseQuickAdapter<SysMsgModel, BaseViewHolder>(R.layout.item_sys_notify) {

    override fun convert(holder: BaseViewHolder, item: SysMsgModel) {
        holder.getView<TextView>(R.id.notify_title).text = item.title ?: "系统消息"
        holder.getView<TextView>(R.id.notify_content).text = item.content
        holder.getView<TextView>(R.id.notify_time).text = item.time
        val photoURL = item.photoURL
        // A null or empty URL sets avatar_bg explicitly, so a recycled row does not keep an
        // earlier row's photo.
        if (!photoURL.isNullOrEmpty()) {
            Glide.with(context).load(photoURL).transform(CircleCrop())
                .into(holder.getView<ImageView>(R.id.notify_img))
        } else {
            holder.getView<ImageView>(R.id.notify_img).setImageResource(R.color.avatar_bg)
        }
    }
}
