/*
 * Singleton model for the left navigation pane, created on first use; it holds no fields and has
 * only its shared instance.
 */
package com.quavavo.textfindreplace.stage.left;

// Singleton
public final class LeftModel {

    // region Instance
    private static LeftModel instance;

    public static LeftModel getInstance() {
        if (instance == null)
            instance = new LeftModel();

        return instance;
    }

    // endregion

    // region Initialization
    private LeftModel() {
    }

    // endregion

}
