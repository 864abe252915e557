/*
 * Declares the Koin module that tells the dependency container how to build every screen's view
 * model, so a screen can ask for its view model by type once this module is loaded into the Koin
 * application. Each entry passes a constructor reference to new, which supplies every constructor
 * argument from definitions in the loaded modules. Definitions are only run when a view model is
 * requested, not when the module is declared.
 */
package com.cyrezo.indihomesmart.di

import com.cyrezo.indihomesmart.common.ui.eazycam.EazyCamViewModel
import com.cyrezo.indihomesmart.common.ui.gallery.GalleryViewModel
import com.cyrezo.indihomesmart.ui.MainActivityViewModel
import com.cyrezo.indihomesmart.ui.adddevice.brand.BrandViewModel
import com.cyrezo.indihomesmart.ui.automation.AutomationViewModel
import com.cyrezo.indihomesmart.ui.buyDevice.DetailDeviceViewModel
import com.cyrezo.indihomesmart.ui.buyDevice.DeviceViewModel
import com.cyrezo.indihomesmart.ui.buyDevice.HistorySearchViewModel
import com.cyrezo.indihomesmart.ui.buyDevice.ShopViewModel
import com.cyrezo.indihomesmart.ui.buyDevice.StoreDetailViewModel
import com.cyrezo.indihomesmart.ui.buyDevice.StoreViewModel
import com.cyrezo.indihomesmart.ui.dashboard.DashboardViewModel
import com.cyrezo.indihomesmart.ui.dashboard.comparison.ComparisonViewModel
import com.cyrezo.indihomesmart.ui.home.HomeViewModel
import com.cyrezo.indihomesmart.ui.login.LoginViewModel
import com.cyrezo.indihomesmart.ui.notification.DeviceNotificationDetailViewModel
import com.cyrezo.indihomesmart.ui.notification.NotificationDetailViewModel
import com.cyrezo.indihomesmart.ui.notification.NotificationViewModel
import com.cyrezo.indihomesmart.ui.otp.OtpViewModel
import com.cyrezo.indihomesmart.ui.password.PasswordViewModel
import com.cyrezo.indihomesmart.ui.profile.ProfileViewModel
import com.cyrezo.indihomesmart.ui.profile.edit.EditProfileViewModel
import com.cyrezo.indihomesmart.ui.profile.history.AccountHistoryViewModel
import com.cyrezo.indihomesmart.ui.profile.indibox.IndiboxViewModel
import com.cyrezo.indihomesmart.ui.profile.sharing.SharingViewModel
import com.cyrezo.indihomesmart.ui.profile.voicecontrol.googleassistant.GoogleAssistantInstructionViewModel
import com.cyrezo.indihomesmart.ui.register.RegisterViewModel
import com.cyrezo.indihomesmart.ui.scanner.ScanDeviceViewModel
import com.cyrezo.tuya.presentation.notification.camera.TuyaCameraDeviceNotificationDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.new
import org.koin.dsl.module

// Each view model is registered as a factory in the root scope
val viewModelModule = module {
    // The viewModel DSL ties each definition to the Android ViewModel lifecycle, so a screen gets
    // the instance kept by its ViewModelStoreOwner, and this factory runs only when that store
    // holds none yet.
    viewModel { new(::MainActivityViewModel) }
    viewModel { new(::HomeViewModel) }
    viewModel { new(::LoginViewModel) }
    viewModel { new(::OtpViewModel) }
    viewModel { new(::BrandViewModel) }
    viewModel { new(::RegisterViewModel) }
    viewModel { new(::ProfileViewModel) }
    viewModel { new(::SharingViewModel) }
    viewModel { new(::AccountHistoryViewModel) }
    viewModel { new(::EditProfileViewModel) }
    viewModel { new(::ComparisonViewModel) }
    viewModel { new(::DashboardViewModel) }
    viewModel { new(::AutomationViewModel) }
    viewModel { new(::NotificationViewModel) }
    viewModel { new(::NotificationDetailViewModel) }
    // new reads the constructor's parameter types and fetches each one from the container, so
    // adding a constructor parameter to any class here needs a matching definition in a loaded
    // module, or requesting that view model fails at runtime.
    viewModel { new(::DeviceNotificationDetailViewModel) }
    // This view model comes from the com.cyrezo.tuya package, so its constructor dependencies must
    // come from modules loaded in the same Koin application as this one.
    viewModel {
        new(::TuyaCameraDeviceNotificationDetailViewModel)
    }
    viewModel {
        new(::GoogleAssistantInstructionViewModel)
    }
    viewModel { new(::GalleryViewModel) }
    viewModel { new(::StoreViewModel) }
    viewModel { new(::DeviceViewModel) }
    viewModel { new(::StoreDetailViewModel) }
    viewModel { new(::DetailDeviceViewModel) }
    viewModel { new(::ScanDeviceViewModel) }
    viewModel { new(::IndiboxViewModel) }
    viewModel { new(::ShopViewModel) }
    viewModel { new(::HistorySearchViewModel) }
    viewModel { new(::EazyCamViewModel) }
    // Declaration order carries no meaning, because definitions are keyed by class and resolved
    // lazily, so a new view model can be added anywhere in this block.
    viewModel { new(::PasswordViewModel) }
}
