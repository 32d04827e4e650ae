/*
 * BaseQuickAdapter for IM conversations that shows the name, a circle-cropped avatar, a short text
 * for the latest message, its time converted to milliseconds, and an unread badge. latestText
 * reads the message JSON and turns only text, audio and location types into display text.
 */
package com.ralvanix.fish.ui.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.upload.TimeUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.R
import com.ralvanix.fish.config.IMTypeConfig

import io.openim.android.sdk.models.ConversationInfo

import org.json.JSONObject

/**
 * Conversation rows: avatar, name, last message (latestMsg is the newest Message as JSON), its
 * time (latestMsgSendTime in ns, like Message.sendTime) and the unread badge.
 */
class MsgListChatAdapter : BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_msg_chat) {

    override fun convert(holder: BaseViewHolder, item: ConversationInfo) {
        holder.getView<TextView>(R.id.chat_item_title).text = item.showName
        // avatar_bg fills the avatar while it loads and when loading fails.
        Glide.with(context).load(item.faceURL).transform(CircleCrop())
            .placeholder(R.color.avatar_bg).error(R.color.avatar_bg)
            .into(holder.getView<ImageView>(R.id.chat_item_img))
        // A null latest message is treated as empty and shows no text.
        holder.getView<TextView>(R.id.chat_item_content).text = latestText(item.latestMsg ?: "")
        holder.getView<TextView>(R.id.chat_item_time).text =
            TimeUtils.formatChatTime(item.latestMsgSendTime / 1000000, false)
        val badge = holder.getView<TextView>(R.id.chat_item_badge)
        if (item.unreadCount > 0) {
            badge.visibility = View.VISIBLE
            // Example: 120 unread shows "99+", 5 shows "5".
            badge.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        } else {
            badge.visibility = View.GONE
        }
    }

    private fun latestText(latestMsg: String): String {
        if (latestMsg.isEmpty()) return ""
        // Malformed JSON yields an empty string instead of failing the row; a missing contentType
        // reads as 0.
        return try {
            val msg = JSONObject(latestMsg)
            when (msg.optInt("contentType")) {
                IMTypeConfig.TEXT.value() -> msg.optString("content")
                IMTypeConfig.AUDIO.value() -> "[语音]"
                IMTypeConfig.LOCATION.value() -> "[位置]"
                else -> ""
            }
        } catch (e: Exception) {
            ""
        }
    }
}
