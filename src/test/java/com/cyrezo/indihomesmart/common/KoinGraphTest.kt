/*
 * Resolves every ViewModel definition in the Koin container that the app started. A missing or
 * broken dependency in any module then shows up as a named failure here, instead of when some
 * screen first asks for that view model.
 */
package com.cyrezo.indihomesmart.common

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest : CommonAppTest() {

    /** Every ViewModel definition of the modules the Application loads at start can be built. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRegisteredViewModelResolves() {
        val koin = GlobalContext.get()
        // distinct, because the same definition can sit under more than one key in the registry.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { ViewModel::class.java.isAssignableFrom(it.primaryType.java) }
        // More than 50 shows the filter really found the modules' view models; an empty list would
        // make the check below pass with nothing tested.
        assertTrue(definitions.size > 50)
        // Each failing definition becomes its class name plus the exception, so one assertion
        // reports all of them at once.
        val failures = definitions.mapNotNull { d ->
            runCatching { koin.get<Any>(d.primaryType, d.qualifier) }.exceptionOrNull()
                ?.let { "${d.primaryType.qualifiedName}: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
