/*
 * Lazily created singleton with no state or behavior; getInstance creates it on the first call and
 * returns that same object afterward.
 */
package com.quavavo.textfindreplace.stage.center.docx;

public final class DocxController {

    private static DocxController instance;

    public static DocxController getInstance() {
        if (instance == null) {
            instance = new DocxController();
        }

        return instance;
    }

    private DocxController() {
        //prevent create instance
    }

}
