package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

//<89c8790f-7889-47c3-b5df-717a9562c81d>
internal suspend fun EditProfileFragment.updateNameRepeatLambda()
= viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Restarts collection each time the view reaches STARTED; cancelled below STARTED.
    updateNameCollectLambda()
}
