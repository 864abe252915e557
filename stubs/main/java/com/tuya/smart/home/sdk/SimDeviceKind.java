// Stand-in for the Tuya cloud's product catalogue: the kinds of device the in-memory simulation can pair,
// each with its category code, product name and data point schema (ids, codes, types, ranges, initial values).
package com.tuya.smart.home.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum SimDeviceKind {
    LAMP("dj", "Smart RGBWW Bulb", true),
    PLUG("cz", "Smart Plug", true),
    SOCKET_EXTENSION("cz", "Smart Socket Extension 4+USB", true),
    WALL_SWITCH("kg", "Smart Wall Switch 2 Gang", true),
    DOOR_SENSOR("mcs", "Door Sensor", false),
    GATEWAY("wg2", "Smart Gateway", true),
    CAMERA("sp", "Smart Camera", true);

    private final String category;
    private final String productName;
    private final boolean wifi;

    SimDeviceKind(String category, String productName, boolean wifi) {
        this.category = category;
        this.productName = productName;
        this.wifi = wifi;
    }

    public String getCategory() {
        return category;
    }

    /** The product's name in the cloud's catalogue. */
    String productName() {
        return productName;
    }

    /** Wi-Fi devices pair with the EZ/AP (or QR) activators; the others pair through a gateway. */
    boolean isWifi() {
        return wifi;
    }

    /** Parses a kind name such as "lamp" or "socket_extension" (case-insensitive); null if unknown. */
    static SimDeviceKind parse(String name) {
        if (name == null) {
            return null;
        }
        for (SimDeviceKind kind : values()) {
            if (kind.name().equalsIgnoreCase(name.trim().replace('-', '_'))) {
                return kind;
            }
        }
        return null;
    }

    /** The data points of this kind, in dp id order. */
    List<DpSpec> schema() {
        List<DpSpec> dps = new ArrayList<>();
        switch (this) {
            case LAMP:
                dps.add(DpSpec.bool("20", "switch_led", true, false));
                dps.add(DpSpec.enumeration("21", "work_mode", true, "white", "white", "colour", "scene", "music"));
                dps.add(DpSpec.value("22", "bright_value_v2", true, 10, 1000, 1000));
                dps.add(DpSpec.value("23", "temp_value_v2", true, 0, 1000, 500));
                dps.add(DpSpec.string("24", "colour_data_v2", true, 255, "000003e803e8"));
                dps.add(DpSpec.string("25", "scene_data_v2", true, 255, "000e0d0000000000000000c80000"));
                dps.add(DpSpec.value("26", "countdown_1", true, 0, 86400, 0));
                dps.add(DpSpec.string("27", "music_data", true, 255, ""));
                dps.add(DpSpec.string("28", "control_data", true, 255, ""));
                break;
            case PLUG:
                dps.add(DpSpec.bool("1", "switch_1", true, false));
                dps.add(DpSpec.value("9", "countdown_1", true, 0, 86400, 0));
                break;
            case SOCKET_EXTENSION:
                for (int i = 1; i <= 5; i++) {
                    dps.add(DpSpec.bool(String.valueOf(i), "switch_" + i, true, false));
                }
                for (int i = 1; i <= 5; i++) {
                    dps.add(DpSpec.value(String.valueOf(8 + i), "countdown_" + i, true, 0, 86400, 0));
                }
                break;
            case WALL_SWITCH:
                dps.add(DpSpec.bool("1", "switch_1", true, false));
                dps.add(DpSpec.bool("2", "switch_2", true, false));
                dps.add(DpSpec.value("7", "countdown_1", true, 0, 86400, 0));
                dps.add(DpSpec.value("8", "countdown_2", true, 0, 86400, 0));
                break;
            case DOOR_SENSOR:
                dps.add(DpSpec.bool("1", "doorcontact_state", false, false));
                dps.add(DpSpec.value("2", "battery_percentage", false, 0, 100, 100));
                break;
            case GATEWAY:
                dps.add(DpSpec.enumeration("1", "master_mode", true, "disarmed", "disarmed", "arm", "home"));
                break;
            case CAMERA:
            default:
                dps.add(DpSpec.bool("101", "basic_indicator", true, true));
                dps.add(DpSpec.bool("103", "basic_flip", true, false));
                dps.add(DpSpec.bool("104", "basic_osd", true, true));
                dps.add(DpSpec.bool("105", "basic_private", true, false));
                dps.add(DpSpec.enumeration("106", "motion_sensitivity", true, "1", "0", "1", "2"));
                dps.add(DpSpec.enumeration("108", "basic_nightvision", true, "0", "0", "1", "2"));
                dps.add(DpSpec.string("109", "sd_storge", false, 255, SimCloud.SD_TOTAL_KB + "|"
                        + SimCloud.SD_SEEDED_USED_KB + "|" + (SimCloud.SD_TOTAL_KB - SimCloud.SD_SEEDED_USED_KB)));
                dps.add(DpSpec.value("110", "sd_status", false, 1, 5, 1));
                dps.add(DpSpec.bool("111", "sd_format", true, false));
                dps.add(DpSpec.bool("116", "ptz_stop", true, false));
                dps.add(DpSpec.value("117", "sd_format_state", false, 0, 100, 0));
                dps.add(DpSpec.enumeration("119", "ptz_control", true, "0", "0", "1", "2", "3", "4", "5", "6", "7"));
                dps.add(DpSpec.bool("134", "motion_switch", true, false));
                dps.add(DpSpec.bool("150", "record_switch", true, true));
                dps.add(DpSpec.enumeration("151", "record_mode", true, "1", "1", "2"));
                dps.add(DpSpec.bool("159", "siren_switch", true, false));
                dps.add(DpSpec.bool("161", "motion_tracking", true, false));
                dps.add(DpSpec.bool("170", "humanoid_filter", true, false));
                dps.add(DpSpec.value("194", "siren_duration", true, 0, 600, 10));
                dps.add(DpSpec.value("195", "siren_volume", true, 0, 100, 0));
                break;
        }
        return dps;
    }

    /** One data point of a product: id, code, access mode, type and constraints. */
    static final class DpSpec {
        final String id;
        final String code;
        final boolean writable;
        final String schemaType;
        final int min;
        final int max;
        final int maxLen;
        final List<String> range;
        final Object initial;

        private DpSpec(String id, String code, boolean writable, String schemaType, int min, int max, int maxLen,
                List<String> range, Object initial) {
            this.id = id;
            this.code = code;
            this.writable = writable;
            this.schemaType = schemaType;
            this.min = min;
            this.max = max;
            this.maxLen = maxLen;
            this.range = range;
            this.initial = initial;
        }

        static DpSpec bool(String id, String code, boolean writable, boolean initial) {
            return new DpSpec(id, code, writable, "bool", 0, 0, 0, Collections.<String>emptyList(), initial);
        }

        static DpSpec value(String id, String code, boolean writable, int min, int max, int initial) {
            return new DpSpec(id, code, writable, "value", min, max, 0, Collections.<String>emptyList(), initial);
        }

        static DpSpec enumeration(String id, String code, boolean writable, String initial, String... range) {
            return new DpSpec(id, code, writable, "enum", 0, 0, 0, Arrays.asList(range), initial);
        }

        static DpSpec string(String id, String code, boolean writable, int maxLen, String initial) {
            return new DpSpec(id, code, writable, "string", 0, 0, maxLen, Collections.<String>emptyList(), initial);
        }

        /** The schema property JSON. */
        String property() {
            switch (schemaType) {
                case "value":
                    // Every value data point gets step 1 and scale 0 here, with no unit, whereas
                    // Tuya's own value schemas can carry other steps, a non-zero scale and a unit.
                    // A scaled reading such as a temperature in tenths therefore cannot be
                    // described by this simulated catalogue.
                    return "{\"type\":\"value\",\"min\":" + min + ",\"max\":" + max + ",\"step\":1,\"scale\":0}";
                case "enum": {
                    StringBuilder json = new StringBuilder("{\"type\":\"enum\",\"range\":[");
                    for (int i = 0; i < range.size(); i++) {
                        json.append(i == 0 ? "" : ",").append('"').append(range.get(i)).append('"');
                    }
                    return json.append("]}").toString();
                }
                case "string":
                    return "{\"type\":\"string\",\"maxlen\":" + maxLen + "}";
                default:
                    return "{\"type\":\"bool\"}";
            }
        }

        /** Type name used by the product's standard status schema. */
        String standardType() {
            switch (schemaType) {
                case "value":
                    return "Integer";
                case "enum":
                    return "Enum";
                case "string":
                    return "String";
                default:
                    return "Boolean";
            }
        }

        /**
         * Checks a published value against this data point and returns it in stored form (Boolean, Integer or
         * String), or null when the device would reject it. Enum values may be sent as numbers whose text is
         * in the range.
         */
        Object coerce(Object value) {
            switch (schemaType) {
                case "bool":
                    return value instanceof Boolean ? value : null;
                case "value": {
                    if (!(value instanceof Number)) {
                        return null;
                    }
                    double number = ((Number) value).doubleValue();
                    if (number != Math.rint(number) || number < min || number > max) {
                        return null;
                    }
                    return (int) number;
                }
                case "enum": {
                    String text = null;
                    if (value instanceof String) {
                        text = (String) value;
                    } else if (value instanceof Number
                            && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
                        text = String.valueOf(((Number) value).longValue());
                    }
                    return text != null && range.contains(text) ? text : null;
                }
                case "string":
                    return value instanceof String && ((String) value).length() <= maxLen ? value : null;
                default:
                    return null;
            }
        }
    }
}
