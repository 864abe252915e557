// Stand-in for the Tuya SDK's LightColourData: a light colour as hue (0..360), saturation and value.
package com.tuya.smart.sdk.centralcontrol.parser.bean;

public class LightColourData {
    private int h;
    private int s;
    private int v;

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}
