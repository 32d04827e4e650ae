package com.ralvanix.fish.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ralvanix.fish.R
import com.ralvanix.fish.entity.UserPicModel

/**
 * The profile photo grid. The rows come from differ; the fragment gives it and data the same
 * list, and a drag moves the photo within that list.
 */
class ProfilePhotoAdapter : RecyclerView.Adapter<ProfilePhotoAdapter.PhotoHolder>() {

    interface RecyclerViewClickInterface {
        fun onItemClick(position: Int)
        fun onLongItemClick(position: Int)
    }

    private var mClickInterface: RecyclerViewClickInterface? = null

    var data: List<UserPicModel> = ArrayList()

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<UserPicModel>() {
        override fun areItemsTheSame(oldItem: UserPicModel, newItem: UserPicModel): Boolean {
            return oldItem.id == newItem.id && oldItem.picURL == newItem.picURL
        }

        override fun areContentsTheSame(oldItem: UserPicModel, newItem: UserPicModel): Boolean {
            return oldItem.picURL == newItem.picURL
        }
    })

    fun setRecyclerViewClickInterface(clickInterface: RecyclerViewClickInterface) {
        mClickInterface = clickInterface
    }

    /**
     * Moves one photo (drag to reorder) within the list the fragment gave; differ shows that same
     * list, so the rows only need the move.
     */
    fun moveItem(from: Int, to: Int) {
        val list = data as MutableList<UserPicModel>
        if (from !in list.indices || to !in list.indices) return
        list.add(to, list.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        return PhotoHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_photo, parent, false))
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val item = differ.currentList[position]
        Glide.with(holder.image.context).load(item.picURL)
            .transform(CenterCrop(), RoundedCorners(15))
            .into(holder.image)
        holder.itemView.setOnClickListener {
            mClickInterface?.onItemClick(holder.bindingAdapterPosition)
        }
        // Returns false so the long press still starts the drag.
        holder.itemView.setOnLongClickListener {
            mClickInterface?.onLongItemClick(holder.bindingAdapterPosition)
            false
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    class PhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.item_photo_img)
    }
}
