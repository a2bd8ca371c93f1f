// Stand-in of the eCargo server (the real server can't be had here).
// This file: the JSON envelopes every answer uses, and the number formats of the answers.
package com.ralvilor.ecargo.backend;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Resp {

    private Resp() {
    }

    /** An object with the given key/value pairs, in order. Null values are left out of the JSON. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** {"success": true, "status": "success", "message": ...} */
    public static Map<String, Object> ok(String message) {
        return obj("success", true, "status", "success", "message", message);
    }

    /** {"success": true, "status": "success", "message": ..., "data": ...} */
    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> map = ok(message);
        map.put("data", data);
        return map;
    }

    /** A logical failure: HTTP 200 with {"success": false, "status": "error", "message": ...}. */
    public static Map<String, Object> fail(String message) {
        return obj("success", false, "status", "error", "message", message);
    }

    public static final String NO_SESSION = "Sesi tidak valid atau sudah habis. Silakan login ulang.";

    /** A body that is sent as it is, not as JSON. */
    public static final class Raw {
        public final int code;
        public final String contentType;
        public final byte[] body;

        public Raw(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    // --- number formats ---

    private static DecimalFormat idFormat(String pattern) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat(pattern, symbols);
    }

    /** 1500000 → "1.500.000" */
    public static String num(double value) {
        return idFormat("#,##0").format(Math.round(value));
    }

    /** 11.65 → "11,65"; 15850 → "15.850" */
    public static String dec(double value) {
        return idFormat("#,##0.##").format(value);
    }

    /** 1500000 → "Rp 1.500.000" */
    public static String rupiah(double value) {
        return "Rp " + num(value);
    }

    /** 105.5 → "$ 105.50" */
    public static String usd(double value) {
        return "$ " + new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value);
    }
}
