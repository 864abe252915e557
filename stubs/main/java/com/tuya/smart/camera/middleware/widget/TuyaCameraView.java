// Stand-in for the Tuya IPC SDK's TuyaCameraView: the view a camera stream is rendered into. It creates a
// render target (VideoSurface) that camera sessions draw their state on, and reports taps to its callback.
package com.tuya.smart.camera.middleware.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.home.sdk.SimCloud;

public class TuyaCameraView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AbsVideoViewCallback callback;
    private VideoSurface surface;
    private boolean resumed;

    public TuyaCameraView(Context context) {
        this(context, null);
    }

    public TuyaCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuyaCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AbsVideoViewCallback current = callback;
                if (current != null) {
                    current.videoViewClick();
                }
            }
        });
    }

    public void setViewCallback(AbsVideoViewCallback callback) {
        this.callback = callback;
    }

    /** Creates the render target for a camera and hands it to the callback's onCreated. */
    public void createVideoView(String devId) {
        final VideoSurface created = new VideoSurface(this, devId);
        surface = created;
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                AbsVideoViewCallback current = callback;
                if (current != null) {
                    current.onCreated(created);
                }
                invalidate();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            SimCloud.post(notify);
        }
    }

    /** The render target made by createVideoView, or null before it. */
    public Object createdView() {
        return surface;
    }

    public void onResume() {
        resumed = true;
        postInvalidate();
    }

    public void onPause() {
        resumed = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        VideoSurface current = surface;
        String status = current == null ? "" : resumed ? current.getStatus() : "";
        if (!status.isEmpty()) {
            canvas.drawText(status, getPaddingLeft() + 8f, getHeight() / 2f, textPaint);
        }
    }

    /** Render target of one camera: sessions show their state (live, playback position, ...) on it. */
    public static final class VideoSurface implements IRegistorIOTCListener {
        private final TuyaCameraView owner;
        private final String devId;
        private volatile String status = "";

        VideoSurface(TuyaCameraView owner, String devId) {
            this.owner = owner;
            this.devId = devId;
        }

        public String getDevId() {
            return devId;
        }

        public String getStatus() {
            return status;
        }

        public void show(String status) {
            this.status = status == null ? "" : status;
            owner.postInvalidate();
        }
    }
}
