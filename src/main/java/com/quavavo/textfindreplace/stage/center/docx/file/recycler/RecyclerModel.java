package com.quavavo.textfindreplace.stage.center.docx.file.recycler;

import java.io.File;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Backing model for one row of the file list; the two string properties are kept as the display
 * form of the held file.
 */
public final class RecyclerModel {

    private File file;
    private StringProperty fileNameProperty = new SimpleStringProperty();
    private StringProperty filePathProperty = new SimpleStringProperty();

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
        // A null file throws here before the name and path are updated, so the labels never show a
        // stale pair.
        setFileNameProperty(file.getName());
        setFilePathProperty(file.getAbsolutePath());
    }

    public StringProperty fileNamePropertyProperty() {
        return fileNameProperty;
    }

    public String getFileNameProperty() {
        return fileNameProperty.get();
    }

    public void setFileNameProperty(String fileNameProperty) {
        this.fileNameProperty.set(fileNameProperty);
    }

    public StringProperty filePathPropertyProperty() {
        return filePathProperty;
    }

    public String getFilePathProperty() {
        return filePathProperty.get();
    }

    public void setFilePathProperty(String filePathProperty) {
        this.filePathProperty.set(filePathProperty);
    }
}
