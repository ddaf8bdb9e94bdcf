package com.google.firebase.y;

public final class f_2 {
    /**
     * Returns kotlin.KotlinVersion.CURRENT as text, or null when its class cannot load.
     */
    public static String a() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // The class holding the version is not available at runtime
            return null;
        }
    }
}
