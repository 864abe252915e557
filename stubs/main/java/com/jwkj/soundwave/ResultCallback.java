// Stand-in for the sound-wave pairing library's ResultCallback: outcome of one SoundWaveSender.send,
// called on the main thread.
package com.jwkj.soundwave;

import android.util.Log;

import com.hdl.udpsenderlib.UDPResult;

public abstract class ResultCallback {

    /** A camera joined the network and announced itself. */
    public abstract void onNext(UDPResult result);

    public void onError(Throwable throwable) {
        Log.w("SoundWaveSender", "sound wave failed", throwable);
    }

    /** Sending ended, by stopSend or because the sound finished playing. */
    public abstract void onStopSend();
}
