/*
 * Singleton controller for the left navigation pane, created on first use; it holds no state and
 * has only its shared instance.
 */
package com.quavavo.textfindreplace.stage.left;

// Singleton
public final class LeftController {

    // region Instance
    private static LeftController instance;

    public static LeftController getInstance() {
        if (instance == null)
            instance = new LeftController();

        return instance;
    }

    // endregion

    // region Initialization
    private LeftController() {

    }

    // endregion

}
