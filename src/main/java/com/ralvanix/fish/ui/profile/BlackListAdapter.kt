/*
 * BaseQuickAdapter that fills each item_black row from a UserLaheModel: user name, time and a
 * photo loaded by Glide and cropped to a circle.
 */
package com.ralvanix.fish.ui.profile

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.UserLaheModel

/**
 * Rows of the blocked users ("拉黑列表").
 */
class BlackListAdapter : BaseQuickAdapter<UserLaheModel, BaseViewHolder>(R.layout.item_black) {

    override fun convert(holder: BaseViewHolder, item: UserLaheModel) {
        holder.getView<TextView>(R.id.black_name).text = item.userName
        holder.getView<TextView>(R.id.black_time).text = item.time
        // No placeholder or error image is set for the photo.
        Glide.with(context).load(item.photoURL).transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.black_img))
    }
}
