package com.cyrezo.indihomesmart.common.utils

/**
 * Wraps a value that is to be handled once, such as a navigation or a one-off message sent
 * through LiveData.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content on the first call, null on every later one. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** The content, whether handled or not. */
    fun peekContent(): T = content
}
