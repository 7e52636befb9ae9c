package com.pellalio.baselib.util;

import java.util.Locale;

/** Number formatting helpers. */
public class MathUtil {

    /** Human-readable size: "512B" below 1 KB, else two decimals, e.g. "1.50KB", "2.30MB", "1.02GB". */
    public static String bytes2kb(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
