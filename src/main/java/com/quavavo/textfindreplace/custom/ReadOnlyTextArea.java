/*
 * Text area whose copy and paste operations are overridden to do nothing.
 */
package com.quavavo.textfindreplace.custom;

import javafx.scene.control.TextArea;

public final class ReadOnlyTextArea extends TextArea {

    @Override
    public void copy() {
        //nothing
    }

    @Override
    public void paste() {
        //nothing
    }
}
