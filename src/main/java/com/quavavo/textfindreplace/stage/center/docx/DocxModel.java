/*
 * Lazily created singleton with no state; getInstance creates it on the first call and returns
 * that same object afterward.
 */
package com.quavavo.textfindreplace.stage.center.docx;

public final class DocxModel {

    private static DocxModel instance;

    public static DocxModel getInstance() {
        if (instance == null) {
            instance = new DocxModel();
        }

        return instance;
    }

    private DocxModel() {
        //prevent create instance
    }

}
