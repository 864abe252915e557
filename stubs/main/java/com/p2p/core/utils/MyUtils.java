// Stand-in for the camera P2P SDK's MyUtils: formatting of MAC / IP bytes from camera replies and the
// phone's own identifiers.
package com.p2p.core.utils;

import android.content.Context;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;

public final class MyUtils {

    private MyUtils() {
    }

    public static String getMacAddress(byte[] mac, String separator) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; mac != null && i < mac.length; i++) {
            if (i > 0) {
                text.append(separator);
            }
            text.append(String.format("%02X", mac[i] & 0xff));
        }
        return text.toString();
    }

    /** The IPv4 address held in the four bytes at offset, most significant first. */
    public static InetAddress intToInetAddress(byte[] data, int offset) {
        try {
            return InetAddress.getByAddress(Arrays.copyOfRange(data, offset, offset + 4));
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getLocalMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = nif.getHardwareAddress();
                if (!nif.isLoopback() && address != null && address.length == 6) {
                    return getMacAddress(address, ":");
                }
            }
        } catch (Exception e) {
            // no readable interface: fall through to the placeholder Android itself reports
        }
        return "02:00:00:00:00:00";
    }

    /** The device identifier apps may read (the Android ID; the IMEI is not available to apps). */
    public static String getIMEI(Context context) {
        String id = context == null ? null
            : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
