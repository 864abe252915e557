// Stand-in for the Tuya SDK's OptimusUtil: initialisation of the SDK's optional modules (camera, light).
package com.tuya.sdk.util;

import android.app.Application;

public final class OptimusUtil {
    private static Application application;

    private OptimusUtil() {
    }

    public static void init(Application app) {
        application = app;
    }
}
