// Stand-in for MoEngage's MoECoreHelper: logging out forgets the user held in MoEUserStore.
package com.moengage.core;

import android.content.Context;

public final class MoECoreHelper {

    private MoECoreHelper() {
    }

    public static void logoutUser(Context context) {
        MoEUserStore.logout();
    }
}
