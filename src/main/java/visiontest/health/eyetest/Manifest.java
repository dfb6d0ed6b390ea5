/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package visiontest.health.eyetest;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "visiontest.health.eyetest.permission.C2D_MESSAGE";
    }
}
