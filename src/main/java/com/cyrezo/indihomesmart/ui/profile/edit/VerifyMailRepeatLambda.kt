/*
 * Collects email verification states only while the view is STARTED or later.
 */
package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun EditProfileFragment.verifyMailRepeatLambda()
= viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    verifyMailCollectLambda()
}
