package com.cyrezo.indihomesmart.ui.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each task runs in its own coroutine so no collector blocks another; cancelling this scope stops
 * all.
 */
internal fun CoroutineScope.initObserverScope(fragment: RegisterFragment) {
    launch { observerTask1(fragment) }
    launch { observerTask2(fragment) }
    launch { observerTask3(fragment) }
    launch { observerTask4(fragment) }
    launch { observerTask5(fragment) }
    launch { observerTask6(fragment) }
    launch { observerTask7(fragment) }
    launch { observerTask8(fragment) }
    launch { validationTask(fragment) }
}
