package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

//<f24e5868-5c01-4dd1-9bf3-f0afbbfa146e>
internal suspend fun EditProfileFragment.mailOtpRepeatLambda() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Restarts collection each time the view reaches STARTED; cancelled below STARTED.
        mailOtpCollectLambda()
    }
