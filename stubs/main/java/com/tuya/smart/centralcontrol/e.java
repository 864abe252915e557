// Stand-in for the Tuya SDK's internal colour conversions (obfuscated name "e"), used by the v1 light colour
// format "rrggbb" + "hhhh" + "ss" + "vv" (hue in degrees, saturation and value 0..255).
package com.tuya.smart.centralcontrol;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class e {
    public static final e a = new e();

    /** The RGB prefix ("rrggbb") of a colour given as hue 0..360, saturation and value 0..255. */
    public String a(int h, int s, int v) {
        double hue = (h % 360) / 60.0;
        double sat = s / 255.0;
        double val = v / 255.0;
        double chroma = val * sat;
        double x = chroma * (1 - Math.abs(hue % 2 - 1));
        double r = 0;
        double g = 0;
        double b = 0;
        switch ((int) hue) {
            case 0:
                r = chroma;
                g = x;
                break;
            case 1:
                r = x;
                g = chroma;
                break;
            case 2:
                g = chroma;
                b = x;
                break;
            case 3:
                g = x;
                b = chroma;
                break;
            case 4:
                r = x;
                b = chroma;
                break;
            default:
                r = chroma;
                b = x;
                break;
        }
        double m = val - chroma;
        return String.format(Locale.US, "%02x%02x%02x", Math.round((r + m) * 255), Math.round((g + m) * 255),
                Math.round((b + m) * 255));
    }

    /** HSV of an RGB colour (components 0..255): "H", "S" and "V", each as a fraction 0..1. */
    public Map<String, Double> a(Number red, Number green, Number blue) {
        double r = red == null ? 0 : red.doubleValue() / 255.0;
        double g = green == null ? 0 : green.doubleValue() / 255.0;
        double b = blue == null ? 0 : blue.doubleValue() / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double delta = max - min;
        double hue;
        if (delta == 0) {
            hue = 0;
        } else if (max == r) {
            hue = ((g - b) / delta) % 6;
        } else if (max == g) {
            hue = (b - r) / delta + 2;
        } else {
            hue = (r - g) / delta + 4;
        }
        hue = hue / 6.0;
        if (hue < 0) {
            hue += 1;
        }
        Map<String, Double> hsv = new HashMap<>();
        hsv.put("H", hue);
        hsv.put("S", max == 0 ? 0 : delta / max);
        hsv.put("V", max);
        return hsv;
    }

    /** HSV of a v1 colour string: hue in degrees from "hhhh", saturation and value as fractions 0..1. */
    public Hsv a(String colour) {
        int hue = Integer.parseInt(colour.substring(6, 10), 16);
        int sat = Integer.parseInt(colour.substring(10, 12), 16);
        int val = Integer.parseInt(colour.substring(12, 14), 16);
        return new Hsv((double) hue, sat / 255.0, val / 255.0);
    }

    /** A colour as hue (degrees), saturation and value (fractions). */
    public static final class Hsv {
        private final Double hue;
        private final Double saturation;
        private final Double value;

        Hsv(Double hue, Double saturation, Double value) {
            this.hue = hue;
            this.saturation = saturation;
            this.value = value;
        }

        public Double getHue() {
            return hue;
        }

        public Double getSaturation() {
            return saturation;
        }

        public Double getValue() {
            return value;
        }
    }
}
