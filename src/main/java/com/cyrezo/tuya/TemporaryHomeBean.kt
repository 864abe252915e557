package com.cyrezo.tuya

import com.tuya.smart.home.sdk.bean.HomeBean

/**
 * The Tuya home of the current session, kept in memory. The camera properties screen asks for the
 * device bean only once a home is set here.
 */
object TemporaryHomeBean {
    var homeBean: HomeBean? = null
}
