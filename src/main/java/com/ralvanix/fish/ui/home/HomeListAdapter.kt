/*
 * Binds each HomeListModel to a home_list_item row. It loads picURL into headIv through Glide with
 * corner rounding, and prefixes the name with an icon when goddessVerify is 1. It shows authView
 * only when autVerify is 1, then rebuilds the flow layout with chips for the non-empty fields in a
 * fixed order: nature, age, job, city, distance and time. Each bind sets every piece of view state
 * again, because recycled rows keep whatever the last item left.
 */
package com.ralvanix.fish.ui.home

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import lib.tools.core.util.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.HomeListModel
import com.ralvanix.fish.http.glide.RoundedCornersTransform
import com.ralvanix.fish.widgets.CustomerFlowLayout
import com.robertlevonyan.views.chip.Chip

/**
 * BaseQuickAdapter calls convert once per bound position, and the holder may belong to a recycled
 * row, so convert must never rely on the views' earlier state.
 */
class HomeListAdapter:

    BaseQuickAdapter<HomeListModel,BaseViewHolder>(R.layout.home_list_item) {

    override fun convert(holder: BaseViewHolder, item: HomeListModel) {
        val imageView = holder.getView<ImageView>(R.id.headIv)
        val tvName = holder.getView<TextView>(R.id.tvName)

        val flowLayout = holder.getView<CustomerFlowLayout>(R.id.rvLabel)
        val authView = holder.getView<View>(R.id.authView)
        // The radius is 5dp converted to pixels for the image view's screen, for example 15px at
        // density 3.
        val roundedCornersTransform = RoundedCornersTransform(
            context, DensityUtils.dp2px(
                imageView.context, 5f
            )
        )
        // Only the first two of the four corner flags are turned on.
        roundedCornersTransform.setNeedCorner(true, true, false, false)
        val options = RequestOptions()
            .transform(roundedCornersTransform)
        // Loading through asBitmap lets the bitmap transform apply. Calling into on the same
        // ImageView replaces any earlier Glide request for that recycled view.
        Glide.with(context).asBitmap().load(item.picURL).apply(options).into(imageView)
        val builder = SpannableStringBuilder()
        if (item.goddessVerify==1){
            // leading spaces leave room for the verification icon span
            builder.append("  ${item.userName}")
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_nv)
            // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size.
            // The drawable is asserted non-null.
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable)
            // The span covers only index 0, the first of the two leading spaces, so the icon takes
            // that character's place and the second space keeps it apart from the name.
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }else{
            builder.append(item.userName)
        }

        tvName.text = builder
        // Both branches set visibility, so a row reused from a verified user does not keep showing
        // authView.
        if (item.autVerify==1){
            authView.visibility = View.VISIBLE
        }else{
            authView.visibility = View.GONE
        }
        // Clearing first stops chips from an earlier bind from piling up in a reused row.
        flowLayout.removeAllViews()
        val chips = ArrayList<Chip>()

        if (!TextUtils.isEmpty(item.nature)){
            val chip = Chip(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setChipTextColor(
                    ContextCompat.getColor(context, R.color.textEB3470)
                )
                setChipBackgroundColor(
                    ContextCompat.getColor(context, R.color.backgroundFFF1F5)
                )
                this.cornerRadius = 8
                text = item.nature
            }
            chips.add(chip)
        }

        // An age of 0 counts as missing. Age 25 shows as "25岁".
        if (item.age!=0){
            val chip = Chip(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setChipTextColor(
                    ContextCompat.getColor(context, R.color.textEB3470)
                )
                setChipBackgroundColor(
                    ContextCompat.getColor(context, R.color.backgroundFFF1F5)
                )
                this.cornerRadius = 8
                text = item.age.toString()+"岁"
            }
            chips.add(chip)
        }

        if (!TextUtils.isEmpty(item.job)){
            val chip = Chip(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setChipTextColor(
                    ContextCompat.getColor(context, R.color.textEB3470)
                )
                setChipBackgroundColor(
                    ContextCompat.getColor(context, R.color.backgroundFFF1F5)
                )
                this.cornerRadius = 8
                text = item.job
            }
            chips.add(chip)
        }
       if (!TextUtils.isEmpty(item.city)){
           val chip = Chip(context).apply {
               setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
               setChipTextColor(
                   ContextCompat.getColor(context, R.color.textEB3470)
               )
               setChipBackgroundColor(
                   ContextCompat.getColor(context, R.color.backgroundFFF1F5)
               )
               this.cornerRadius = 8
               text = item.city
           }
           chips.add(chip)
       }
        // The distance and time chips use their own text and background colors, while the first
        // four share one pair.
        if (!TextUtils.isEmpty(item.distance)){
            val chip = Chip(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setChipTextColor(
                    ContextCompat.getColor(context, R.color.textFF33A2)
                )
                setChipBackgroundColor(
                    ContextCompat.getColor(context, R.color.backgroundFFEBF6)
                )
                this.cornerRadius = 8
                text = item.distance
            }
            chips.add(chip)
        }
        if (!TextUtils.isEmpty(item.time)){
            val chip = Chip(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setChipTextColor(
                    ContextCompat.getColor(context, R.color.textFF7575)
                )
                setChipBackgroundColor(
                    ContextCompat.getColor(context, R.color.backgroundFFF2F1)
                )
                this.cornerRadius = 8
                text = item.time
            }
            chips.add(chip)
        }
        // The chips go in the order they were added. When every field is empty or 0, the list is
        // empty and the layout stays cleared.
        flowLayout.setTags(chips)
    }
}
