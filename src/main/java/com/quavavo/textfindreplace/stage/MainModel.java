/*
 * Keeps one shared model, created on the first getInstance call; the private constructor leaves
 * getInstance as the only way to get it.
 */
package com.quavavo.textfindreplace.stage;

public final class MainModel {

    private static MainModel instance;

    public static MainModel getInstance() {
        if (instance == null) {
            instance = new MainModel();
        }

        return instance;
    }

    private MainModel() {
        //prevent create instance
    }

}
