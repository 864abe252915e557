// Stand-in for the camera P2P SDK's P2PView: the video surface. It shows the frames MediaPlayer
// renders into it (a solid colour per frame, black when nothing streams), announces that it is
// ready for video, passes touches to the app's gesture detector and, when shake-head (PTZ) is
// allowed, turns the camera on swipes.
package com.p2p.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class P2PView extends View {

    static final String ACTION_READY_TO_START = "com.p2p.core.P2P_WINDOW_READY_TO_START";
    static final int LAYOUT_PANORAMA = 2;

    /** Stream type and picture scale announced when the camera accepts a call. */
    public static int type;
    public static int scale;

    /** Events for the monitoring screen that hosts the view. */
    interface Host {
        void onSingleTap();

        void onFilling();

        void onTurned();
    }

    private boolean shakeHeadPermission;
    private int deviceType;
    private int layoutType;
    private boolean callBack;
    private GestureDetector gestureDetector;
    private android.view.GestureDetector swipeDetector;
    private Host host;
    private int frameColor = Color.BLACK;
    private boolean filled;
    private int flipX;
    private int flipY;

    public P2PView(Context context) {
        this(context, null);
    }

    public P2PView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShakeHeadPermission(boolean allowed) {
        shakeHeadPermission = allowed;
    }

    public boolean isShakeHeadPermission() {
        return shakeHeadPermission;
    }

    /** Tells the app that the window is ready, so it can start MediaPlayer on this view. */
    public void sendStartBrod() {
        Intent intent = new Intent(ACTION_READY_TO_START);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    public int getmWidth() {
        return getWidth();
    }

    public int getmHeight() {
        return getHeight();
    }

    public boolean isPanorama() {
        return layoutType == LAYOUT_PANORAMA;
    }

    /** Moves the view point of a panorama picture; ignored for other layouts. */
    public void FilpAction(int x, int y) {
        if (isPanorama()) {
            flipX = x;
            flipY = y;
            invalidate();
        }
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /** Turns on touch handling: gestures go to the detector and swipes to the camera. */
    public void setCallBack() {
        callBack = true;
        if (swipeDetector == null) {
            swipeDetector = new android.view.GestureDetector(getContext(), new SwipeListener());
        }
    }

    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    void setHost(Host host) {
        this.host = host;
    }

    void showFrame(int color) {
        frameColor = color;
        if (!filled) {
            filled = true;
            if (host != null) {
                host.onFilling();
            }
        }
        invalidate();
    }

    void clearFrame() {
        filled = false;
        frameColor = Color.BLACK;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(frameColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!callBack) {
            return super.onTouchEvent(event);
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        swipeDetector.onTouchEvent(event);
        return true;
    }

    private final class SwipeListener extends android.view.GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (host != null) {
                host.onSingleTap();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
            if (!shakeHeadPermission || start == null || end == null) {
                return false;
            }
            float dx = end.getX() - start.getX();
            float dy = end.getY() - start.getY();
            int direction;
            if (Math.abs(dx) >= Math.abs(dy)) {
                direction = dx > 0 ? 1 : 0;
            } else {
                direction = dy > 0 ? 2 : 3;
            }
            MediaPlayer.getInstance().native_p2p_control(direction);
            if (host != null) {
                host.onTurned();
            }
            return true;
        }
    }
}
