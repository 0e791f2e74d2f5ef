package com.quavavo.textfindreplace.stage.center.docx.file;

import com.quavavo.textfindreplace.constants.ResourceConstants;

public final class FileController {

    private static FileController instance;

    /**
     * Lazily created on first call; the unsynchronized check assumes a single calling thread.
     */
    public static FileController getInstance() {
        if (instance == null) {
            instance = new FileController();
        }

        return instance;
    }

    private FileController() {
        //prevent create instance
    }

    /**
     * Extension offered by the Add dialog.
     */
    public String getFilter() {
        // The bare extension, with no dot or wildcard.
        return "docx";
    }

    /**
     * Layout of one row of the file list.
     */
    public String getRecyclerResource() {
        // Each entry in the file list is built from this layout.
        return ResourceConstants.MAIN_CENTER_DOCX_FILE_RECYCLER_LAYOUT;
    }

}
