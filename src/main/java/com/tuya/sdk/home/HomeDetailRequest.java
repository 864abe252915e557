/*
 * Loads one home's details by running a primary home-list task and a secondary list task on the
 * calling thread, then waiting on a shared CountDownLatch for at most a timeout. The builder hands
 * its latch to each task it recognises, and build copies the tasks into the request. After the
 * wait, a missing primary result is reported as an error on the main thread. Otherwise the
 * composer combines both results on a single-thread executor and then calls the result callback.
 */
package com.tuya.sdk.home;

import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HomeDetailRequest implements Runnable {
    public static final String TAG = "HomeDetailInfoComposeRequest";
    final long homeId;
    private final Handler mainHandler;
    private HomeResultCallback<HomeBean> resultCallback;
    private final long timeoutMillis;
    private CountDownLatch latch;
    private HomeListTask primaryTask;
    private SecondaryListTask secondaryTask;
    private HomeDetailComposer composer;

    private HomeDetailRequest(CountDownLatch latch, long homeId, long timeoutMillis) {
        this.latch = latch;
        this.homeId = homeId;
        this.timeoutMillis = timeoutMillis;
        // When the object is built on the main thread, new Handler() binds to that thread's
        // looper. From any other thread the main looper is passed in explicitly, so every post
        // lands on the main thread either way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainHandler = new Handler();
        } else {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void run() {
        // Each task runs in its own try block. An exception from the primary task is logged, and
        // the secondary task and the wait still go ahead.
        try {
            this.primaryTask.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }

        try {
            this.secondaryTask.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }

        try {
            // await returns false if the timeout (30000 ms by default) runs out before the count
            // reaches zero. The result is only logged, so the code reads whatever each task holds
            // at that point.
            final boolean result = latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + result + ", continue running...");
            final TuyaListDataBean dataBean = primaryTask.get();
            final TuyaSecondaryListDataBean secondaryBean = secondaryTask.get();
            // Only the primary result is required; a null secondary bean is still passed on to the
            // composer.
            if (dataBean == null) {
                if (resultCallback != null) {
                    HomeListTask.HomeTaskError error = primaryTask.getError();
                    // fall back to a generic error when the task reported none
                    mainHandler.post(() -> resultCallback.onError(
                            error != null ? error.code : "1203431",
                            error != null ? error.message : "get home failure"));
                }
                return;
            }
            // The detail is updated before the home bean is composed. If no composer was set, this
            // step does nothing and the callback is never called.
            TuyaExecutor.getInstance().executeSingleThread(() -> {
                if (composer != null) {
                    composer.updateHomeDetail(homeId, dataBean, secondaryBean);
                    composer.composeHomeBean(dataBean, secondaryBean, resultCallback);
                }
            });
        } catch (InterruptedException e) {
            // An interrupted wait is only logged and no callback is invoked.
            L.e(TAG, e.getMessage(), e);
        }
    }

    public void setResultCallback(HomeResultCallback<HomeBean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setComposer(HomeDetailComposer composer) {
        this.composer = composer;
    }

    public static class HomeDetailRequestBuilder {
        /**
         * 30 * 1000L = 30000 ms, which is 30 seconds.
         */
        private static final long DEFAULT_TIMEOUT = 30 * 1000L;
        private List<Runnable> tasks;
        private CountDownLatch latch;
        private long timeoutMillis = DEFAULT_TIMEOUT;

        public HomeDetailRequestBuilder(CountDownLatch latch) {
            this.latch = latch;
            tasks = new CopyOnWriteArrayList<>();
        }

        /**
         * Only HomeListTask and SecondaryListTask receive the builder's latch. Other non-null
         * Runnables are kept in the list but are ignored by build. Null tasks are dropped.
         */
        public HomeDetailRequestBuilder addTask(Runnable task) {
            if (task != null) {
                tasks.add(task);
                if (task instanceof HomeListTask) {
                    ((HomeListTask) task).setLatch(latch);
                } else if (task instanceof SecondaryListTask) {
                    ((SecondaryListTask) task).setLatch(latch);
                }
            }
            return this;
        }

        public HomeDetailRequestBuilder setTimeoutMillis(long timeoutMillis) {
            // A zero or negative value restores the default, so setTimeoutMillis(0) gives 30000
            // and setTimeoutMillis(5000) gives 5000.
            this.timeoutMillis = timeoutMillis <= 0 ? DEFAULT_TIMEOUT : timeoutMillis;
            return this;
        }

        public HomeDetailRequest build(long homeId) {
            HomeDetailRequest request = new HomeDetailRequest(latch, homeId, timeoutMillis);
            // If several tasks of the same type were added, the last one in the list is the one
            // assigned.
            for (Runnable task : tasks) {
                if (task instanceof HomeListTask) request.primaryTask = (HomeListTask) task;
                else if (task instanceof SecondaryListTask)
                    request.secondaryTask = (SecondaryListTask) task;
            }
            return request;
        }
    }
}
