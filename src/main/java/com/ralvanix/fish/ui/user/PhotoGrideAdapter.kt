/*
 * Shows up to four image URLs in a grid, loading each into a rounded-corner image view. The fourth
 * cell also gets a mask and a "+N" label that counts the images from that cell onward.
 */
package com.ralvanix.fish.ui.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import lib.tools.core.util.DensityUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.http.glide.RoundedCornersTransform

class PhotoGrideAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_grid) {


    /**
     * Caps the cells at four. For example, 7 URLs give 4 cells and 2 URLs give 2.
     */
    override fun getDefItemCount(): Int = if (data.size >= 4) 4 else data.size

    override fun convert(holder: BaseViewHolder, item: String) {
        //利用Glide框架加载网络图片
        val transform = RoundedCornersTransform(context, DensityUtils.dp2px(context, 5f))
        // Rounds all four corners at 5 dp, converted to pixels above.
        transform.setNeedCorner(true, true, true, true)
        Glide.with(context).asBitmap().load(item).apply(
            RequestOptions().transform(
                transform
            )
        ).into(holder.getView<ImageView>(R.id.photo_view))


        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val mask = holder.getView<ImageView>(R.id.mask)
        // Position 3 is the fourth and last cell that can be shown. The position comes from
        // looking the URL up in data.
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
