package com.cyrezo.indihomesmart.ui.profile.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

//<d194c7e2-1467-4b9d-b38c-4ec540d06625>
internal suspend fun EditProfileFragment.verifyMailRepeatLambda()
= viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Restarts collection each time the view reaches STARTED; cancelled below STARTED.
    verifyMailCollectLambda()
}
