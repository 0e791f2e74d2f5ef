/*
 * Shared state for the file panel: find text, replace text and the list of chosen files, each held
 * in a JavaFX property that views bind to or observe. The file list is never changed in place;
 * addFiles and removeFile copy it, edit the copy and set it back, so listeners on the property
 * receive a new list.
 */
package com.quavavo.textfindreplace.stage.center.docx.file;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

public final class FileModel {

    private static FileModel instance;

    private SimpleStringProperty findText = new SimpleStringProperty();

    private SimpleStringProperty replaceText = new SimpleStringProperty();

    private final SimpleObjectProperty<List<File>> files = new SimpleObjectProperty<>(new ArrayList<>());

    public static FileModel getInstance() {
        if (instance == null) {
            instance = new FileModel();
        }

        return instance;
    }

    private FileModel() {
        //prevent create instance
    }

    public SimpleStringProperty findTextProperty() {
        return this.findText;
    }

    public String getFindText() {
        return this.findText.get();
    }

    public void setFindText(String findText) {
        this.findText.set(findText);
    }

    public SimpleStringProperty replaceTextProperty() {
        return this.replaceText;
    }

    public String getReplaceText() {
        return this.replaceText.get();
    }

    public void setReplaceText(String replaceText) {
        this.replaceText.set(replaceText);
    }

    public SimpleObjectProperty<List<File>> filesProperty() {
        return this.files;
    }

    public List<File> getFiles() {
        return this.files.get();
    }

    /**
     * Change listeners compare old and new lists with equals, so adding an empty list leaves the
     * value equal and fires no change event.
     */
    public void addFiles(List<File> files) {
        List<File> fileList = new ArrayList<>(this.files.get());
        fileList.addAll(files);
        this.files.set(fileList);
    }

    public void removeFile(File file) {
        List<File> fileList = new ArrayList<>(this.files.get());
        // List.remove drops only the first equal entry, so a file added twice still appears once
        // after one removal; removing an absent file fires no change.
        fileList.remove(file);
        this.files.set(fileList);
    }

}
