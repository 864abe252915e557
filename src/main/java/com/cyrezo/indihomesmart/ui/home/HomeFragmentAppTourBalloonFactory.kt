/*
 * Supplies a new AppTourBalloonFactory on each call, as a function object.
 */
package com.cyrezo.indihomesmart.ui.home

import com.cyrezo.indihomesmart.common.utils.AppTourBalloonFactory

object HomeFragmentAppTourBalloonFactory: () -> AppTourBalloonFactory {
    override fun invoke(): AppTourBalloonFactory {
        return AppTourBalloonFactory()
    }
}
