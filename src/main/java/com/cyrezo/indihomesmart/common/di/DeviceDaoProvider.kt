package com.cyrezo.indihomesmart.common.di

import com.cyrezo.indihomesmart.common.data.source.local.room.DeviceDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every invocation calls provideRoomDatabase again with the registered Android context.
 */
object DeviceDaoProvider : Function2<Scope, ParametersHolder, DeviceDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceDao =
        provideRoomDatabase(scope.androidContext())
}
