/*
 * Declares how a screen is closed, with or without an animation.
 */
package com.ralvanix.fish.base.baseinterface

interface ActivityView {
    fun finish()
    fun finish(anim: Boolean)
}
