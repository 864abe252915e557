/*
 * Lets a child page ask its host to switch tabs by position.
 */
package com.cyrezo.tuya.presentation.cloudservice

interface TabSelectedListener {
    fun selectTab(pos : Int)
}
