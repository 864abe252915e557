// Stand-in for the camera P2P SDK's BaseP2PviewActivity: base of the SDK's video screens; holds the
// frame rate at which MediaPlayer renders.
package com.p2p.core;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseP2PviewActivity extends AppCompatActivity {

    public static int mVideoFrameRate = 15;
}
