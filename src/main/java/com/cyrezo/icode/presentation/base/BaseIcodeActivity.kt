/*
 * Loads the icode and view-model Koin modules when the activity is created, but only when
 * IcodeModuleLoader.shouldLoad() returns true.
 */
package com.cyrezo.icode.presentation.base

import android.os.Bundle
import com.cyrezo.icode.di.IcodeModuleLoader
import com.cyrezo.icode.di.icodeModule
import com.cyrezo.icode.di.viewModelModule
import com.cyrezo.indihomesmart.common.ui.BaseSplitActivity
import org.koin.core.context.loadKoinModules

abstract class BaseIcodeActivity : BaseSplitActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (IcodeModuleLoader.shouldLoad()) {
            loadKoinModules(listOf(icodeModule, viewModelModule))
        }
        // The modules are loaded before the base onCreate runs, so anything resolved during that
        // call can already find them.
        super.onCreate(savedInstanceState)
    }
}
