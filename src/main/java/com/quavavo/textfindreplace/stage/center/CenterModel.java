/*
 * Lazily created singleton with no state; getInstance creates it on the first call and returns
 * that same object afterward.
 */
package com.quavavo.textfindreplace.stage.center;

public final class CenterModel {

    private static CenterModel instance;

    public static CenterModel getInstance() {
        if (instance == null) {
            instance = new CenterModel();
        }

        return instance;
    }

    private CenterModel() {
        //prevent create instance
    }

}
