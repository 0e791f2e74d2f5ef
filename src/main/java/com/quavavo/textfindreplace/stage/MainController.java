/*
 * Keeps one shared controller, created on the first getInstance call; the private constructor
 * leaves getInstance as the only way to get it.
 */
package com.quavavo.textfindreplace.stage;

public final class MainController {

    private static MainController instance;

    public static MainController getInstance() {
        if (instance == null) {
            instance = new MainController();
        }

        return instance;
    }

    private MainController() {
        //prevent create instance
    }

}
