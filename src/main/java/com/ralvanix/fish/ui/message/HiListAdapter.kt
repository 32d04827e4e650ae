package com.ralvanix.fish.ui.message

import android.widget.ImageView
import android.widget.TextView

import b.e.a.c_2
import b.e.a.d.d.a.i
import b.e.a.d.d.a.y
import b.e.a.h.g_2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.SysUserHiModel

class HiListAdapter :BaseQuickAdapter<SysUserHiModel,BaseViewHolder>(R.layout.channel_item,null){

    /**
     * Only one listener is kept, and setting it again replaces the old one. Taps do nothing until
     * a listener is set.
     */
    private var mReplayClickListener :ReplyClickListener?= null

    fun setReplyListener(listener :ReplyClickListener){
        mReplayClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: SysUserHiModel) {
        holder.getView<TextView>(R.id.tvName).text = item.userName
        val imageView = holder.getView<ImageView>(R.id.ivHead)
        c_2.e(context).load_4(item.photoURL).apply(g_2().optionalTransform(i())).transform(y(15)).into(imageView)
        holder.getView<TextView>(R.id.tvMsg).text = item.msg
        // The listener is rebound on each bind so that a recycled row reports its current item,
        // not the one it first held.
        holder.getView<TextView>(R.id.tvHi).setOnClickListener {
            mReplayClickListener?.onReply(item)
        }
        holder.getView<TextView>(R.id.tvTime).text = item.time

    }

    interface ReplyClickListener{
        fun onReply(item: SysUserHiModel)
    }

}
