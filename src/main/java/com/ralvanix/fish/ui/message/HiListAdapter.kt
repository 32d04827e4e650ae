/*
 * Binds each greeting row (sender name, round avatar, message text and time) and forwards taps on
 * the row's tvHi view to a reply listener that the owning screen sets.
 */
package com.ralvanix.fish.ui.message

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.SysUserHiModel

class HiListAdapter :BaseQuickAdapter<SysUserHiModel,BaseViewHolder>(R.layout.channel_item,null){

    /**
     * Stays null until setReplyListener is called; while it is null, taps on tvHi do nothing.
     */
    private var mReplyClickListener :ReplyClickListener?= null

    fun setReplyListener(listener :ReplyClickListener){
        mReplyClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: SysUserHiModel) {
        holder.getView<TextView>(R.id.tvName).text = item.userName
        val imageView = holder.getView<ImageView>(R.id.ivHead)
        Glide.with(context).load(item.photoURL).apply(RequestOptions().optionalTransform(CircleCrop())).transform(RoundedCorners(15)).into(imageView)
        holder.getView<TextView>(R.id.tvMsg).text = item.msg
        // The click handler is set again on every bind, so a recycled row always reports the item
        // it currently shows.
        holder.getView<TextView>(R.id.tvHi).setOnClickListener {
            mReplyClickListener?.onReply(item)
        }
        holder.getView<TextView>(R.id.tvTime).text = item.time

    }

    interface ReplyClickListener{
        fun onReply(item: SysUserHiModel)
    }

}
