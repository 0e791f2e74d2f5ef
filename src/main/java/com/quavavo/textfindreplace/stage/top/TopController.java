/*
 * Provides one shared TopController, created on the first getInstance call; the private
 * constructor blocks construction from outside the class.
 */
package com.quavavo.textfindreplace.stage.top;

public final class TopController {

    /** SECTION: SINGLETON */
    private static TopController instance;

    public static TopController getInstance() {
        if (instance == null) {
            instance = new TopController();
        }
        return instance;
    }

    private TopController() {
    }
    /** SECTION: SINGLETON */
}
