// Stand-in for the camera P2P SDK's GestureDetector: the gesture detector a P2PView forwards its
// touches to (see P2PView.setGestureDetector); it behaves like the platform detector.
package com.p2p.core;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

public class GestureDetector extends android.view.GestureDetector {

    public GestureDetector(Context context, android.view.GestureDetector.OnGestureListener listener, Handler handler,
            boolean unused) {
        super(context, listener, handler, unused);
    }

    public static class SimpleOnGestureListener extends android.view.GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }
}
