// Stand-in for the camera P2P SDK's BaseMonitorActivity: a screen that shows a camera stream in its
// P2PView (pView). When the view announces it is ready, the stream is started in it; frames, bit
// rate, captures, taps and the end of the stream are reported to the subclass.
package com.p2p.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;

public abstract class BaseMonitorActivity extends BaseP2PviewActivity {

    public P2PView pView;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final MediaPlayer.Monitor monitor = new MediaPlayer.Monitor() {
        @Override
        public void onFrame(long pts) {
            onVideoPTS(pts);
        }

        @Override
        public void onBytesPerSecond(int bytes) {
            onAvBytesPerSec(bytes);
        }

        @Override
        public void onStreamExit() {
            onExit();
        }
    };

    private final BroadcastReceiver readyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pView == null) {
                return;
            }
            MediaPlayer player = MediaPlayer.getInstance();
            MediaPlayer.nativeInit(player);
            player.setDisplay(pView);
            player.attachMonitor(monitor);
            player.start(mVideoFrameRate);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextCompat.registerReceiver(this, readyReceiver, new IntentFilter(P2PView.ACTION_READY_TO_START),
            ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onGoFront();
    }

    @Override
    protected void onStop() {
        onGoBack();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(readyReceiver);
        MediaPlayer.getInstance().detachMonitor(monitor);
        super.onDestroy();
    }

    /** Sets up pView: device and layout type, touch handling, and taps / swipes reported here. */
    public void initP2PView(int deviceType, int layoutType) {
        if (pView == null) {
            return;
        }
        pView.setDeviceType(deviceType);
        pView.setLayoutType(layoutType);
        pView.setCallBack();
        pView.setHost(new P2PView.Host() {
            @Override
            public void onSingleTap() {
                onP2PViewSingleTap();
            }

            @Override
            public void onFilling() {
                onP2PViewFilling();
            }

            @Override
            public void onTurned() {
                turnCamera();
            }
        });
    }

    /** Half screen (portrait): pView is as high as the picture at full width; otherwise it fills. */
    public void setHalfScreen(boolean half) {
        if (pView == null || pView.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = pView.getLayoutParams();
        if (half) {
            int width = getResources().getDisplayMetrics().widthPixels;
            params.height = P2PView.scale == 0 ? width * 3 / 4 : width * 9 / 16;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        pView.setLayoutParams(params);
    }

    public void setMute(boolean mute) {
        MediaPlayer.getInstance()._SetMute(mute);
    }

    /** Captures the frame on screen to the path set by setScreenShotpath; the result comes back later. */
    public void captureScreen(int index) {
        boolean success;
        int code;
        try {
            MediaPlayer.getInstance()._CaptureScreen();
            success = true;
            code = 0;
        } catch (IOException e) {
            success = false;
            code = -1;
        }
        final boolean result = success;
        final int errorCode = code;
        mainHandler.post(() -> onCaptureScreenResult(result, errorCode));
    }

    public void clearStausBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public abstract void onCaptureScreenResult(boolean success, int code);

    public abstract void onVideoPTS(long pts);

    public void onAvBytesPerSec(int bytesPerSec) {
    }

    public abstract void onP2PViewSingleTap();

    public abstract void onP2PViewFilling();

    public abstract void turnCamera();

    public abstract void onGoBack();

    public abstract void onGoFront();

    public abstract void onExit();

    public abstract int getActivityInfo_2();
}
