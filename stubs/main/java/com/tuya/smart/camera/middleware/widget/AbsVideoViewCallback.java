// Stand-in for the Tuya IPC SDK's AbsVideoViewCallback: events of a TuyaCameraView (render target created,
// view tapped); every event is ignored unless overridden.
package com.tuya.smart.camera.middleware.widget;

public abstract class AbsVideoViewCallback {
    public void onCreated(Object view) {
    }

    public void videoViewClick() {
    }
}
