// Stand-in for the sound-wave pairing library's SoundWaveManager: prepares the phone's audio output
// for SoundWaveSender.
package com.jwkj.soundwave;

import android.content.Context;

public final class SoundWaveManager {

    private static volatile boolean initialized;

    private SoundWaveManager() {
    }

    public static void init(Context context) {
        initialized = context != null;
    }

    static boolean isInitialized() {
        return initialized;
    }
}
