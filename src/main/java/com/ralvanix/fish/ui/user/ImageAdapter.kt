/*
 * Feeds a list of user pictures to a RecyclerView, one PhotoView page per item, and loads each URL
 * with Glide. A tap on the photo or on the item's root view goes to one registered listener, which
 * receives no position. The list is held by reference, so a caller that edits it must call
 * notifyDataSetChanged itself.
 */
package com.ralvanix.fish.ui.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import lib.common.core.util.ListUtils
import com.github.chrisbanes.photoview.OnPhotoTapListener

import com.ralvanix.fish.R
import com.ralvanix.fish.entity.UserPicModel
import com.github.chrisbanes.photoview.PhotoView

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    var mDataList: ArrayList<UserPicModel>? = null

    /**
     * Reads and writes the same reference as mDataList. Nothing is copied, so the caller and the
     * adapter share one list.
     */
    var data: ArrayList<UserPicModel>?
        get() = mDataList
        set(value) {
            mDataList = value
        }

    private var mPhotoClickListener: OnPhotoClickListener? = null

    /**
     * Uses indexOf, so a match depends on UserPicModel equality. It returns -1 both for an empty
     * list and for an item that is not in the list.
     */
    fun getItemPosition(picModel: UserPicModel): Int {
        return if (mDataList!!.isNotEmpty()) mDataList!!.indexOf(picModel) else -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.image_photo_view, parent, false)
        return ImageViewHolder(v)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

        // With no list set, the holder is left unbound.
        val model = mDataList?.get(position)
        model?.let {

            with(holder) {

                // Both the photo tap and the root view click call the same listener, so either one
                // reaches the screen through a single callback.
                photoView.setOnPhotoTapListener(object : OnPhotoTapListener {
                    override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
                        mPhotoClickListener?.onPhotoClick()
                    }
                })

                Glide.with(holder.photoView.context)
                    .load(model.picURL)
                    .into(holder.photoView)

                rootView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mPhotoClickListener?.onPhotoClick()
                    }
                })
            }
        }

    }

    override fun getItemCount(): Int {
        // The count is 0 whenever ListUtils.isEmpty(mDataList) is true; otherwise the list must be non-null.
        return if (ListUtils.isEmpty(mDataList)) 0 else mDataList!!.size
    }

    fun setOnPhotoClick(onPhotoClickListener: OnPhotoClickListener) {
        mPhotoClickListener = onPhotoClickListener
    }


    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val photoView: PhotoView
        val rootView: View

        init {
            // Both ids must exist in image_photo_view, and they are looked up once per holder
            // rather than on every bind.
            photoView = itemView.findViewById(R.id.item_img)
            rootView = itemView.findViewById(R.id.item_root_view)
        }

        fun bind(picModel: UserPicModel) {


        }


    }

    interface OnPhotoClickListener {
        fun onPhotoClick()
    }
}
