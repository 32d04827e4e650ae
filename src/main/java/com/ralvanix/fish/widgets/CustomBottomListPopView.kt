/*
 * Shows a bottom sheet with two groups of selectable tags, built from a FeatureModel's dataList
 * and dataOtherList, and reports the chosen items when the user confirms. onCreate copies each
 * item's des into mTags and mTags1 and hands these lists to the two TagContainerLayouts. It then
 * runs selectTag for every item already flagged isSelected, so those tags are styled to match. Tag
 * clicks go through selectTag, which writes isSelected back onto the same FeatureListModel
 * objects. The model therefore holds the selection state, and the confirm handler reads it from
 * there rather than from the tag views.
 */
package com.ralvanix.fish.widgets

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.util.XPopupUtils

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.ralvanix.fish.R
import com.ralvanix.fish.entity.FeatureListModel
import com.ralvanix.fish.entity.FeatureModel
import com.lxj.xpopup.core.BottomPopupView

/**
 * With a null featureModel, both containers get empty tag lists, so no tag click can reach the !!
 * dereferences in the click handlers.
 */
class CustomBottomListPopView(context: Context, featureModel: FeatureModel?) : BottomPopupView(context) {
    private var mFeatureModel = featureModel
    /**
     * The labels are held in dataList order, so a tag's position in tag_container equals its
     * item's index in dataList; mTags1 does the same for dataOtherList.
     */
    private val mTags = ArrayList<String>()
    private val mTags1 = ArrayList<String>()
    private var data: ArrayList<String>? = null
    /**
     * This is set through setOnConfirmListener; while it is null, confirm only dismisses.
     */
    private var mOnConfirmListener: OnConfirmListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.main_bottom_pop_view
    }

    override fun getMaxHeight(): Int {
        // Capped at 40% of XPopupUtils.getAppHeight(context); for example, 2000 gives 800.
        return (XPopupUtils.getAppHeight(context) * .4).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        if (mFeatureModel != null) {
            for (fea in mFeatureModel!!.dataList) {
                mTags.add(fea.des)
            }

            for (fea in mFeatureModel!!.dataOtherList) {
                mTags1.add(fea.des)
            }
        }

        // Position indexes dataList directly, which holds only because mTags was filled in the
        // same order.
        findViewById<TagContainerLayout>(R.id.tag_container).setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
                val tag = findViewById<TagContainerLayout>(R.id.tag_container).getTagView(position)
                selectTag(tag, mFeatureModel!!.dataList[position])
            }

            override fun onTagLongClick(position: Int, text: String) {

            }

            override fun onSelectedTagDrag(position: Int, text: String) {
                println("selected-position:$position, text:$text")
            }

            override fun onTagCrossClick(position: Int) {

            }
        })
        with(findViewById<TagContainerLayout>(R.id.tag_container)) {
            isTagViewSelectable = true
        }
        // The replay loop below must run after this assignment, because getTagView looks up the
        // views created from these tags.
        findViewById<TagContainerLayout>(R.id.tag_container).tags = mTags

        // An item flagged isSelected has its tag toggled by selectTag; if the view is not yet
        // selected, it is styled as selected and the flag stays true.
        for (i in 0 until (mFeatureModel?.dataList?.size ?: 0)) {
            if (mFeatureModel!!.dataList[i].isSelected) {
                val tag = findViewById<TagContainerLayout>(R.id.tag_container).getTagView(i)
                selectTag(tag, mFeatureModel!!.dataList[i])
            }
        }

        // This repeats the first container's wiring for tag_container1, with positions indexing
        // dataOtherList.
        findViewById<TagContainerLayout>(R.id.tag_container1).setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String) {
                val tag = findViewById<TagContainerLayout>(R.id.tag_container1).getTagView(position)
                selectTag(tag, mFeatureModel!!.dataOtherList[position])
            }

            override fun onTagLongClick(position: Int, text: String) {

            }

            override fun onSelectedTagDrag(position: Int, text: String) {
                println("selected-position:$position, text:$text")
            }

            override fun onTagCrossClick(position: Int) {

            }
        })
        with(findViewById<TagContainerLayout>(R.id.tag_container1)) {
            isTagViewSelectable = true
        }
        findViewById<TagContainerLayout>(R.id.tag_container1).tags = mTags1
        for (i in 0 until (mFeatureModel?.dataOtherList?.size ?: 0)) {
            if (mFeatureModel!!.dataOtherList[i].isSelected) {
                val tag = findViewById<TagContainerLayout>(R.id.tag_container1).getTagView(i)
                selectTag(tag, mFeatureModel!!.dataOtherList[i])
            }
        }
        findViewById<TextView>(R.id.pop_cancle).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })

        findViewById<TextView>(R.id.pop_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mOnConfirmListener != null) {
                    // Each selected des is followed by "/", dataList before dataOtherList, and ids
                    // are kept in the same order. For example, "A" (id 3) in dataList and "B" (id
                    // 7) in dataOtherList give "A/B/" and [3, 7]. With nothing selected, the
                    // result is "" and an empty list.
                    var tag =""
                    var ids = arrayListOf<Int>()
                    for(item in mFeatureModel?.dataList.orEmpty()){
                        if(item.isSelected) {
                            tag = tag+item.des+"/"
                            ids.add(item.id)
                        }
                    }
                    for(item in mFeatureModel?.dataOtherList.orEmpty()){
                        if(item.isSelected) {
                            tag = tag+item.des+"/"
                            ids.add(item.id)
                        }
                    }
                    mOnConfirmListener?.onConfirm(tag,ids)
                }

                // This runs whether or not a listener is set.
                dismiss()
            }

        })
    }




    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.mOnConfirmListener = listener
    }
    override fun onShow() {
        super.onShow()


    }

    override fun onDismiss() {

    }
    /**
     * The view's current isSelected picks the branch, and the model flag is set to the view's new
     * state, keeping them in step. featureModel must be non-null. Only the text and background
     * colours differ between the branches; the border colour stays the same.
     */
    private fun selectTag(tagView: TagView, featureModel: FeatureListModel?) {
        if (tagView?.isSelected == false) { //选中
            tagView?.tagTextColor = ContextCompat.getColor(context, R.color.textContent)
            tagView?.tagBackgroundColor = ContextCompat.getColor(context, R.color.btn_bg)
            tagView?.tagBorderColor = ContextCompat.getColor(context, R.color.my_accent)
            tagView?.setSelected(true)
            featureModel!!.isSelected= true
            tagView?.postInvalidate()
        } else { //取消选中
            tagView?.tagTextColor = ContextCompat.getColor(context, R.color.text_defult_hint)
            tagView?.tagBackgroundColor = ContextCompat.getColor(context, R.color.text_bg)
            tagView?.tagBorderColor = ContextCompat.getColor(context, R.color.my_accent)
            tagView?.setSelected(false)
            featureModel!!.isSelected= false
            tagView?.postInvalidate()
        }
    }

    /**
     * tags is the "/"-joined description string, and list holds the matching ids in the same
     * order.
     */
    interface OnConfirmListener {
        fun onConfirm(tags: String,list:ArrayList<Int>)
    }
}
