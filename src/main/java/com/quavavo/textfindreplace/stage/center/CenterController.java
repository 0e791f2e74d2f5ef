/*
 * Lazily created singleton with no state or behavior; getInstance creates it on the first call and
 * returns that same object afterward.
 */
package com.quavavo.textfindreplace.stage.center;

public final class CenterController {

    private static CenterController instance;

    public static CenterController getInstance() {
        if (instance == null) {
            instance = new CenterController();
        }

        return instance;
    }

    private CenterController() {
        //prevent create instance
    }
}
