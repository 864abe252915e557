// Stand-in for the Tuya SDK's internal number helpers (obfuscated name "f").
package com.tuya.smart.centralcontrol;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class f {
    public static final f a = new f();

    /** The value of a hex string, or null if it is not hex. */
    public Integer a(String hex) {
        try {
            return Integer.parseInt(hex.trim(), 16);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Rounds half up to the given number of decimals. */
    public double a(double value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
