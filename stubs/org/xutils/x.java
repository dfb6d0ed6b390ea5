package org.xutils;

import android.app.Application;

/**
 * Stand-in for xUtils' entry class, which no registry here serves. Ext.init keeps the application,
 * as the library does; nothing else of xUtils is used.
 */
public class x {
    private static Application app;

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
