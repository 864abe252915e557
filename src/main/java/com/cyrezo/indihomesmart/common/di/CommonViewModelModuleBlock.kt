package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.ui.ipc.BaseIPCViewModel
import com.cyrezo.indihomesmart.common.ui.ipc.control.menu.CameraMenuViewModel
import com.cyrezo.indihomesmart.common.ui.ipc.control.speak.CameraSpeakViewModel
import com.cyrezo.indihomesmart.common.ui.media.MediaViewerViewModel
import com.cyrezo.indihomesmart.common.ui.otp.OtpViewModel
import org.koin.core.module.Module

object CommonViewModelModuleBlock: Function1<Module, Unit> {
    /**
     * Each get() infers its type from the constructor parameter, so the first one resolves a
     * CloudServiceUseCase. These lambdas build the same objects as the matching standalone
     * provider objects.
     */
    override fun invoke(module: Module) {
        /**
         * IPC
         */
        module.factory {
            BaseIPCViewModel(get())
        }
        module.factory {
            CameraMenuViewModel()
        }
        module.factory {
            CameraSpeakViewModel(get())
        }

        /**
         * Auth ViewModel
         */
        module.factory {
            OtpViewModel()
        }

        /**
         * Media
         */
        module.factory {
            MediaViewerViewModel()
        }
    }
}
