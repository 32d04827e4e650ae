/*
 * BaseQuickAdapter that fills each item_collect row from a UserCollectedModel: user name, time and
 * a photo loaded by Glide and cropped to a circle.
 */
package com.ralvanix.fish.ui.profile

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.UserCollectedModel

/**
 * Rows of the collected users.
 */
class CollectListAdapter : BaseQuickAdapter<UserCollectedModel, BaseViewHolder>(R.layout.item_collect) {

    override fun convert(holder: BaseViewHolder, item: UserCollectedModel) {
        holder.getView<TextView>(R.id.collect_name).text = item.userName
        holder.getView<TextView>(R.id.collect_time).text = item.time
        // No placeholder or error image is set for the photo.
        Glide.with(context).load(item.photoURL).transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.collect_img))
    }
}
