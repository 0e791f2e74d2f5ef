/*
 * Holds one file for a list row: the File itself plus its name and absolute path as string
 * properties, so a row view's labels can bind to them and refresh when the file is set.
 */
package com.quavavo.textfindreplace.stage.center.docx.file.recycler;

import java.io.File;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public final class RecyclerModel {

    private File file;
    private StringProperty fileName = new SimpleStringProperty();
    private StringProperty filePath = new SimpleStringProperty();

    public File getFile() {
        return file;
    }

    /**
     * Needs a non-null file, because its name and path are read at once; both properties change in
     * the same call, so bound labels stay in step with the stored file.
     */
    public void setFile(File file) {
        this.file = file;
        setFileName(file.getName());
        setFilePath(file.getAbsolutePath());
    }

    public StringProperty fileNameProperty() {
        return fileName;
    }

    public String getFileName() {
        return fileName.get();
    }

    public void setFileName(String fileName) {
        this.fileName.set(fileName);
    }

    public StringProperty filePathProperty() {
        return filePath;
    }

    public String getFilePath() {
        return filePath.get();
    }

    public void setFilePath(String filePath) {
        this.filePath.set(filePath);
    }
}
