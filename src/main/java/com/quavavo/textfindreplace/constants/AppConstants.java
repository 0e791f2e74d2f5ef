/*
 * Holds the application's display name as a constant and cannot be instantiated.
 */
package com.quavavo.textfindreplace.constants;

public final class AppConstants {

    public static final String APP_NAME = "Word Find and Replace Tool - Demo";

    private AppConstants() {
        //private constructor
    }

}
