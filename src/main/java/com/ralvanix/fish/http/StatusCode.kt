/*
 * Integer result codes: zero is success, negative values mark kinds of failure, and values from 60
 * up flag specific business conditions.
 */
package com.ralvanix.fish.http

/**
 * 状态码
 */
object StatusCode {
    const val SUCCESS = 0
    const val NO_MORE_DATA = 2
    const val FAILED = -1
    const val FAILED_TIMEOUT = -2
    const val FAILED_NO_NETWORK = -3
    const val FAILED_NET = -4
    const val FAILED_NET_DATA = -5

    const val VIP_ERROR = 60
    const val COIN_ERROR = 61
    const val NUM_OUT_ERROR = 62
    const val NEW_USER_ERROR = 63
    const val SHOW_UPDATE = 64
}
