/*
 * BaseQuickAdapter that fills each item_money row from a SysProfitModel: title, content, user name
 * and time as given, plus the photo loaded by Glide and cropped to a circle.
 */
package com.ralvanix.fish.ui.message

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.SysProfitModel

/**
 * Rows of the income list ("收益提醒").
 */
class MoneyListAdapter : BaseQuickAdapter<SysProfitModel, BaseViewHolder>(R.layout.item_money) {

    override fun convert(holder: BaseViewHolder, item: SysProfitModel) {
        holder.getView<TextView>(R.id.money_title).text = item.title
        holder.getView<TextView>(R.id.money_content).text = item.content
        holder.getView<TextView>(R.id.money_username).text = item.userName
        holder.getView<TextView>(R.id.money_time).text = item.time
        // No placeholder or error image is set, unlike the chat list's avatars.
        Glide.with(context).load(item.photoURL).transform(CircleCrop())
            .into(holder.getView<ImageView>(R.id.money_img))
    }
}
