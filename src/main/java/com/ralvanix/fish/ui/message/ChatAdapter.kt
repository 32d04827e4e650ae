/*
 * Binds instant-messaging Message objects into chat rows. Each row's layout holds left and right
 * versions of the text, voice and location bubbles, plus one system line. convert first picks
 * which bubble types are visible from contentType. It then picks the side by comparing sendID with
 * the signed-in user's IM name, loads avatars and map images with Glide, and sizes voice bubbles
 * through processWidth. Taps on voice bubbles go through playAudio, which shares the ivAudio field
 * and the MediaManager player across all rows, resetting the previous icon before starting another
 * clip.
 */
package com.ralvanix.fish.ui.message

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import lib.util.helper.common.JsonUtil
import app.upload.TimeUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralvanix.fish.App
import com.ralvanix.fish.R
import com.ralvanix.fish.config.IMConfig
import com.ralvanix.fish.config.IMTypeConfig
import com.ralvanix.fish.entity.CustomChatMsgModel
import com.ralvanix.fish.entity.MapLocationInfoModel
import com.ralvanix.fish.managers.MediaManager
import com.ralvanix.fish.ui.user.UserDetailActivity

import io.openim.android.sdk.models.Message

/**
 * Each row is inflated from adapter_chat, and BaseQuickAdapter calls convert for each position it
 * binds.
 */
class ChatAdapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.adapter_chat) {
    /**
     * The icon of the clip now playing, or null when none is playing; it is shared by every row,
     * so a tap in any row is checked against it.
     */
    @JvmField
    var ivAudio: ImageView? = null

    /**
     * Toggles playback for one voice message, tracing taps: tap A plays A; tap B resets A's icon
     * and the player, then plays B; tapping B again only resets, leaving nothing playing.
     */
    private fun playAudio(newAudioView: ImageView, message: Message) {
        var sameOne = false
        // The match is on the view instance, not the message, and recycled rows reuse the same
        // ImageView for different messages.
        if (newAudioView == ivAudio) sameOne = true
        if (ivAudio != null) {
            ivAudio!!.setBackgroundResource(R.drawable.chat_voice_ico)
            MediaManager.reset()
        }
        // For a second tap on the same icon, the reset above has already stopped playback.
        // Clearing ivAudio makes the next tap on it play again.
        if (sameOne) {
            ivAudio = null
            return
        }
        ivAudio = newAudioView
        // Reset runs even when nothing was playing, so each new clip starts from a reset player.
        MediaManager.reset()
        //播放过程中更改播放动画
        ivAudio!!.setBackgroundResource(R.drawable.voice_play)
        ((ivAudio!!.background) as AnimationDrawable).start()
        // On completion the icon returns to the static image, the player is released rather than
        // reset, and ivAudio is cleared, so the next tap on any icon starts fresh.
        MediaManager.playSound(
            newAudioView.context,
            message.soundElem.sourceUrl,
            MediaPlayer.OnCompletionListener {
                ivAudio!!.setBackgroundResource(R.drawable.chat_voice_ico)
                MediaManager.release()
                ivAudio = null
            }
        )
    }

    /**
     * Grows a voice bubble with its duration: width is dp_30 plus a share of dp_170 that rises
     * linearly until duration 60 and is capped after that. For example, 15 gives dp_30 + 0.25 ×
     * dp_170, and 90 gives dp_30 + dp_170. The right margin is always dp_95.
     */
    private fun processWidth(
        layout: View,
        duration: Long
    ) {
        // Multiplying by 1.0 makes the division floating-point, so 30 gives 0.5 rather than 0, and
        // coerceAtMost caps the result at 1.0.
        val factor = 1.0.coerceAtMost((duration * 1.0 / 60))
        val width =
            (layout.resources.getDimension(R.dimen.dp_30) + factor * layout.resources.getDimension(R.dimen.dp_170)).toInt()
        // Assigning the params back to the view makes it lay itself out again with the new width
        // and margin.
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams?.apply {
            rightMargin = layout.resources.getDimension(R.dimen.dp_95).toInt()
            this.width = width
            layout.layoutParams = this
        }
    }

    /**
     * Binds one message in up to three passes: contentType picks the bubble types, then sendID
     * picks the side and content for messages that are not custom, then the send time is shown for
     * every message. Visibility is set again on each bind because the holder may still show an
     * earlier message.
     */
    public override fun convert(
        holder: BaseViewHolder,
        item: Message
    ) {
        val leftChat = holder.getView<View>(R.id.fl_left_container)
        val rightChat = holder.getView<View>(R.id.fl_right_container)
        val leftSystem = holder.getView<TextView>(R.id.tv_chat_system)

        val leftTime = holder.getView<TextView>(R.id.tv_left_chat_time)
        val leftAvatar = holder.getView<ImageView>(R.id.iv_chat_left_avatar)
        val rightAvatar = holder.getView<ImageView>(R.id.iv_chat_right_avatar)

        val leftVoiceContainer = holder.getView<View>(R.id.fl_left_audio_container)
        val rightVoiceContainer = holder.getView<View>(R.id.fl_right_audio_container)

        val leftLocationContainer = holder.getView<View>(R.id.fl_left_location_container)
        val rightLocationContainer = holder.getView<View>(R.id.fl_right_location_container)

        val leftChatText = holder.getView<TextView>(R.id.tv_left_chat_content)
        val rightChatText = holder.getView<TextView>(R.id.tv_right_chat_content)

        val leftVoiceStatus = holder.getView<ImageView>(R.id.iv_left_audio_icon)
        val leftVoiceDur = holder.getView<TextView>(R.id.tv_left_audio_duration)

        val rightVoiceStatus = holder.getView<ImageView>(R.id.iv_right_audio_icon)
        val rightVoiceDur = holder.getView<TextView>(R.id.tv_right_audio_duration)

        val leftLocationImage = holder.getView<ImageView>(R.id.iv_left_location)
        val leftLocationSub = holder.getView<TextView>(R.id.tv_left_location_subtitle)
        val leftLocationTitle = holder.getView<TextView>(R.id.tv_left_location_title)

        val rightLocationImage = holder.getView<ImageView>(R.id.iv_right_location)
        val rightLocationSub = holder.getView<TextView>(R.id.tv_right_location_subtitle)
        val rightLocationTitle = holder.getView<TextView>(R.id.tv_right_location_title)

        // App.user must be set here, since !! throws when it is null; imId is the signed-in user's
        // IM name.
        val imId = App.user!!.imUserName
        var chatText = ""
        var isCustomMessage = false
        // chatText is set into the text bubble below; for audio and location it is a fixed
        // placeholder, put into text views that those branches hide.
        when (item.contentType) {
            IMTypeConfig.TEXT.value() -> {
                chatText = item.content
                leftSystem.visibility = View.GONE
                leftVoiceContainer.visibility = View.GONE
                rightVoiceContainer.visibility = View.GONE
                leftLocationContainer.visibility = View.GONE
                rightLocationContainer.visibility = View.GONE

                if (item.sendID == imId) {
                    rightChatText.visibility = View.VISIBLE
                    leftChatText.visibility = View.GONE
                } else {
                    leftChatText.visibility = View.VISIBLE
                    rightChatText.visibility = View.GONE
                }
            }

            // Both voice containers are shown; the side choice further down hides one outer
            // container, so only one bubble appears.
            IMTypeConfig.AUDIO.value() -> {
                leftSystem.visibility = View.GONE
                leftChatText.visibility = View.GONE
                rightChatText.visibility = View.GONE
                leftVoiceContainer.visibility = View.VISIBLE
                rightVoiceContainer.visibility = View.VISIBLE
                leftLocationContainer.visibility = View.GONE
                rightLocationContainer.visibility = View.GONE
                chatText = "[语音]"
            }

            IMTypeConfig.LOCATION.value() -> {
                Log.e("location item ", JsonUtil.toJson(item))
                leftSystem.visibility = View.GONE
                leftLocationContainer.visibility = View.VISIBLE
                rightLocationContainer.visibility = View.VISIBLE
                leftChatText.visibility = View.GONE
                rightChatText.visibility = View.GONE
                leftVoiceContainer.visibility = View.GONE
                rightVoiceContainer.visibility = View.GONE
                chatText = "[位置]"
            }

            // Custom messages hide both outer containers and set isCustomMessage, which skips the
            // avatar and side binding below, so only the system line can show.
            IMTypeConfig.CUSTOM.value() -> {
                leftChat.visibility = View.GONE
                rightChat.visibility = View.GONE

                leftLocationContainer.visibility = View.GONE
                rightLocationContainer.visibility = View.GONE

                leftChatText.visibility = View.GONE
                rightChatText.visibility = View.GONE

                leftVoiceContainer.visibility = View.GONE
                rightVoiceContainer.visibility = View.GONE

                isCustomMessage = true

                val customModel = JsonUtil.fromJson(
                    item.customElem.data,
                    CustomChatMsgModel::class.java
                )

                // Only CUSTOM_SYS shows the system line; other custom types hide it.
                when (customModel.msgType) {
                    IMTypeConfig.CUSTOM_SYS.value() -> {
                        leftSystem.visibility = View.VISIBLE
                        leftSystem.text = customModel.content
                    }
                    else -> leftSystem.visibility = View.GONE
                }
            }

            else -> {
                leftSystem.visibility = View.GONE
                leftLocationContainer.visibility = View.GONE
                rightLocationContainer.visibility = View.GONE
                leftVoiceContainer.visibility = View.GONE
                rightVoiceContainer.visibility = View.GONE
                // Both sides are made visible, as for voice; only one outer container is shown.
                leftChatText.visibility = View.VISIBLE
                rightChatText.visibility = View.VISIBLE
                // Unknown types show this fixed text in both text views, and the side choice below
                // reveals only one of them.
                chatText = "未知消息"
            }
        }
        Log.e("item", chatText)
        Log.e("item", item.senderFaceUrl)
        // Avatars, sides, bubble content and voice click listeners are bound only for messages
        // that are not custom.
        if (!isCustomMessage) {
            // Messages from others go on the left with a clickable avatar; the signed-in user's
            // own messages go on the right with no avatar click handler.
            if (item.sendID != App.user!!.imUserName) {
                // toInt throws NumberFormatException if anything other than digits is left after
                // both prefixes are removed.
                leftAvatar.setOnClickListener {
                    // strip the IM name prefixes to get the numeric user id
                    UserDetailActivity.startAction(
                        leftAvatar.context,
                        item.sendID.replace(IMConfig.IM_USER_NAME_l, "")
                            .replace(IMConfig.IM_USER_NAME_d, "").toInt()
                    )
                }
                leftChat.visibility = View.VISIBLE
                rightChat.visibility = View.GONE

                // DATA caches the downloaded source on disk; the avatar is circle-cropped and then
                // given corners rounded by 15 pixels.
                Glide.with(leftAvatar.context).load(item.senderFaceUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(CircleCrop(), RoundedCorners(15))
                    .into(leftAvatar)

                leftChatText.text = chatText
                // Any message that carries a soundElem gets its duration label and bubble width,
                // whatever its contentType; only the AUDIO branch makes the container visible.
                if (item.soundElem != null) {
                    val soundElem = item.soundElem
                    leftVoiceDur.text = soundElem.duration.toString()
                    processWidth(leftVoiceContainer, soundElem.duration)
                }

                if (item.locationElem != null) {
                    val locationElem = item.locationElem
                    // The description holds JSON for MapLocationInfoModel. If parsing fails, it is
                    // only logged, and the title and subtitle stay empty.
                    leftLocationTitle.text = null
                    leftLocationSub.text = null
                    // An empty or null description skips parsing, so the map image is not loaded
                    // in this bind.
                    if (!TextUtils.isEmpty(locationElem.description))
                        try {
                            val info = JsonUtil.fromJson(
                                locationElem.description,
                                MapLocationInfoModel::class.java
                            )

                            leftLocationTitle.text = info.title
                            leftLocationSub.text = info.subtitle
                            // The image is one bundled map drawable for every location; the
                            // coordinates are not drawn.
                            Glide.with(leftAvatar.context).load(R.drawable.map)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .transform(CircleCrop())
                                .into(leftLocationImage)
                        } catch (e: Exception) {
                            Log.e("locationElem", e.message)
                        }
                }

            } else {
                // Own messages keep the avatar without a click handler, because no listener is set
                // on rightAvatar.
                leftChat.visibility = View.GONE
                rightChat.visibility = View.VISIBLE
                Glide.with(rightAvatar.context).load(item.senderFaceUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(CircleCrop(), RoundedCorners(15))
                    .into(rightAvatar)

                rightChatText.text = chatText
                if (item.soundElem != null) {
                    val soundElem = item.soundElem
                    rightVoiceDur.text = soundElem.duration.toString()
                    processWidth(rightVoiceContainer, soundElem.duration)
                }

                if (item.locationElem != null) {
                    val locationElem = item.locationElem
                    rightLocationTitle.text = null
                    rightLocationSub.text = null
                    if (!TextUtils.isEmpty(locationElem.description))
                        try {
                            val info = JsonUtil.fromJson(
                                locationElem.description,
                                MapLocationInfoModel::class.java
                            )

                            rightLocationTitle.text = info.title
                            rightLocationSub.text = info.subtitle
                            // Both avatar views belong to the same row, so leftAvatar's context
                            // serves the right-side image as well.
                            Glide.with(leftAvatar.context).load(R.drawable.map)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .transform(CircleCrop())
                                .into(rightLocationImage)
                        } catch (e: Exception) {
                            Log.e("locationElem", e.message)
                        }
                }
            }

            // Both listeners are replaced on each non-custom bind, so a tap plays the message the
            // row shows now. Rows where the containers are GONE cannot receive the tap.
            leftVoiceContainer.setOnClickListener { view ->
                playAudio(leftVoiceStatus, item)
            }

            rightVoiceContainer.setOnClickListener { view ->
                playAudio(rightVoiceStatus, item)
            }
        }

        // This runs for every message, custom ones included; sendTime is divided by 1,000,000
        // before formatting, and an empty result hides the time label.
        val time = TimeUtils.formatChatTime(item.sendTime / 1000000, true)
        if (TextUtils.isEmpty(time))
            leftTime.visibility = View.GONE
        else {
            leftTime.visibility = View.VISIBLE
            leftTime.text = time
        }
    }
}
