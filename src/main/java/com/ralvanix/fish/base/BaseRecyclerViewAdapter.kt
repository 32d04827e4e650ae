/*
 * Generic RecyclerView adapter base that holds a nullable list of items and exposes helpers to
 * read and change it. getItemCount and getItem tolerate a null list. add, remove and clear do
 * nothing while the list is null, and addAll creates the list on first use. None of these methods
 * notify the adapter, so callers must call the notify methods after changing data. Click and
 * long-click listeners are only stored here for subclasses to invoke.
 */
package com.ralvanix.fish.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder?> : RecyclerView.Adapter<VH> {

    lateinit var mContext: Context

    var mDataList: ArrayList<T>? = null

    /**
     * item点击事件接口
     */
    var mItemClickListener: ItemClickLitener? = null


    /**
     * item长按点击事件接口
     */
    var mItemLongClickListener: ItemLongClickListener? = null

    constructor(context: Context) {
        this.mContext = context
    }

    constructor(context: Context, dataList: ArrayList<T>) {
        this.mContext = context
        // The caller's list is stored by reference, so later changes by either side affect the
        // adapter's data.
        this.mDataList = dataList
    }

    /**
     * 获取item数量
     *
     * @return
     */
    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return mDataList?.size ?: 0
    }

    /**
     * 获取对应的数据
     *
     * @return
     */
    fun getDataList(): ArrayList<T>? {
        return mDataList
    }

    /**
     * 设置数据
     *
     * @param dataList
     */
    fun setDataList(dataList: ArrayList<T>) {
        this.mDataList = dataList
    }

    /**
     * 添加数据
     *
     * @param data
     */
    fun add(data: T?) {
        // A null item is silently dropped, and so is any item added before a list exists, unlike
        // addAll.
        if (mDataList != null && data != null) {
            mDataList!!.add(data)
        }
    }

    /**
     * 添加集合
     *
     * @param data
     */
    fun addAll(data: ArrayList<T>) {
        // Creating the list here makes addAll the only mutator that works on an adapter built
        // without data.
        if (mDataList == null) {
            mDataList = ArrayList()
        }
        mDataList!!.addAll(data)
    }

    /**
     * 删除数据
     *
     * @param data
     */
    fun remove(data: T?) {
        if (mDataList != null && data != null) {
            mDataList!!.remove(data)
        }
    }

    /**
     * 删除数据
     *
     * @param index
     */
    fun remove(index: Int) {
        if (mDataList != null) {
            // No bounds check: an index outside 0 until size throws IndexOutOfBoundsException.
            mDataList!!.removeAt(index)
        }
    }

    /**
     * 清空数据
     */
    fun clear() {
        if (mDataList != null) {
            mDataList!!.clear()
        }
    }

    /**
     * 根据下标取数据
     *
     * @param position 下标
     * @return
     */
    fun getItem(position: Int): T? {
        var data: T? = null
        // Out-of-range positions give null instead of throwing; for example, with 3 items,
        // position 3 or -1 returns null.
        if (position >= 0 && mDataList != null && mDataList!!.size > position) {
            data = mDataList!![position]
        }
        return data
    }


    /**
     * 点击事件接口
     */
    interface ItemClickLitener {
        fun onClick(position: Int)
    }


    /**
     * 长按事件接口
     */
    interface ItemLongClickListener {
        fun onLongClick(position: Int)
    }
}
