/*
 * Classpath paths to FXML layouts, each built by prefixing the shared layout folder; the class
 * cannot be instantiated.
 */
package com.quavavo.textfindreplace.constants;

public final class ResourceConstants {

    public static final String RESOURCES_LAYOUT = "/layout/";

    public static final String MAIN_LAYOUT = RESOURCES_LAYOUT + "main.fxml";

    public static final String MAIN_CENTER_DOCX_FILE_RECYCLER_LAYOUT = RESOURCES_LAYOUT + "center/docx/file/recycler/recycler.fxml";

    private ResourceConstants(){
        //private constructor
    }

}
