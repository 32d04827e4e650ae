/*
 * Binds coin purchase options into grid cells and keeps one cell selected by adapter position,
 * starting with the first. On each bind, only the cell whose position matches gets the selected
 * state and the check mark. Tapping a cell tells the registered listener, moves the selection to
 * that cell, and rebinds every cell so the old mark clears.
 */
package com.ralvanix.fish.ui.profile

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.CoinListModel

class CoinGridAdapter : BaseQuickAdapter<CoinListModel, BaseViewHolder>(R.layout.layout_coin_grid_item) {

    /**
     * Adapter position of the selected cell. Because it starts at 0, the first item is marked
     * before any tap.
     */
    private var selectedPosition = 0
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun OnItemClick(view: View?, holder: BaseViewHolder?, position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: CoinListModel) {
        val position = getItemPosition(item)
        holder.itemView.isSelected = selectedPosition == position
        val checkView = holder.getView<View>(R.id.item_coin_check)
        val label = holder.getView<TextView>(R.id.item_label)
        if (TextUtils.isEmpty(item?.type)) {
            label.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            label.text = item?.type
        }
        if (selectedPosition == position) {
            checkView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the cell keeps the same layout size whether it is
            // marked or not.
            checkView.visibility = View.INVISIBLE
        }

        val tvAmount = holder.getView<TextView>(R.id.item_coin_amount)
        tvAmount.text = item?.amount.toString()

        val tvReturn = holder.getView<TextView>(R.id.item_coin_return)
        val tvPrice = holder.getView<TextView>(R.id.item_coin_price)
        tvPrice.text = String.format(context.resources.getString(R.string.coin_buy_price_txt), item?.price)
        // The award line is hidden only when awardCount is exactly 0. Any other count shows it,
        // formatted with the award text.
        if (item?.awardCount == 0) {
            tvReturn.visibility = View.GONE
        } else {
            tvReturn.visibility = View.VISIBLE
            tvReturn.text = String.format(context.resources.getString(R.string.coin_buy_award_txt), item?.awardCount)
        }

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Log.e("e", "----------")
                // The listener runs before selectedPosition changes, and it receives the position
                // captured when this cell was last bound.
                onItemClickListener?.OnItemClick(v, holder, position)
                selectedPosition = position
                // The full rebind is what clears the check mark from the cell that was selected
                // before.
                notifyDataSetChanged()
            }
        })
    }

}
