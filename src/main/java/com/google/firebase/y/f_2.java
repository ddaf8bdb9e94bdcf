package com.google.firebase.y;

public final class f_2 {
    /**
     * Returns h.c_2.t as text, or null when its class cannot load.
     */
    public static String a() {
        try {
            return h.c_2.t.toString();
        } catch (NoClassDefFoundError e) {
            // The class holding the version is not available at runtime
            return null;
        }
    }
}
