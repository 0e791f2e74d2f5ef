/*
 * View controller for the file panel: the find and replace fields are bound two-way to the shared
 * FileModel, and the list of file rows is rebuilt from the model whenever its file list changes.
 * Adding opens a multi-file dialog and appends the selection to the model. Each row reports its
 * delete click back here, which removes the file from the model and so triggers a rebuild. Running
 * asks for a directory, starts a Running job on it and shows an alert if the job reports an error.
 */
package com.quavavo.textfindreplace.stage.center.docx.file;

import com.quavavo.textfindreplace.base.BaseView;
import com.quavavo.textfindreplace.stage.center.docx.file.recycler.RecyclerView;
import com.quavavo.textfindreplace.usecase.Running;
import com.quavavo.textfindreplace.util.AppUtil;

import java.io.File;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public final class FileView extends BaseView<FileController, FileModel> implements RecyclerView.Listener {

    @FXML
    private StackPane stackPaneParent;

    @FXML
    private TextField fieldFind;

    @FXML
    private TextField fieldReplace;

    @FXML
    private ListView<Parent> listViewRecycler;

    @FXML
    private VBox vboxEmpty;

    @Override
    protected FileController getController() {
        return FileController.getInstance();
    }

    @Override
    protected FileModel getModel() {
        return FileModel.getInstance();
    }

    //region For Build UI
    @Override
    protected void init() {

    }

    @Override
    protected void bind() {
        // Two-way binding keeps each field and the model in step, so code that sets the find or
        // replace text in the model also updates the field.
        this.fieldFind.textProperty().bindBidirectional(this.getModel().findTextProperty());
        this.fieldReplace.textProperty().bindBidirectional(this.getModel().replaceTextProperty());
        this.getModel().filesProperty().addListener(new ChangeListener<List<File>>() {

            @Override
            public void changed(ObservableValue<? extends List<File>> observable, List<File> oldValue, List<File> newValue) {
                // The empty placeholder is shown only while the new list holds no files.
                FileView.this.vboxEmpty.setVisible(newValue.size() == 0);
                // Rows are cleared and recreated for every file on each change instead of being
                // updated, so adding one file to three rebuilds all four rows.
                FileView.this.listViewRecycler.getItems().clear();

                for (File file : newValue) {
                    FileView.this.addRecycler(file);
                }
            }

        });
    }
    //endregion

    @FXML
    protected void onAddClick() {
        List<File> files = AppUtil.openMultipleFile(this.stackPaneParent, "Open File", this.getFilter());

        // On null, nothing is added and the model is unchanged.
        if (files == null) {
            return;
        }

        this.getModel().addFiles(files);
    }

    private void addRecycler(File file) {
        RecyclerView recyclerView = AppUtil.addRecycler(this.getClass(), this.getRecyclerResource(), this.listViewRecycler);

        // If no row controller comes back, this file is skipped and gets no row.
        if (recyclerView == null) {
            return;
        }

        // Registering this view lets the row's delete click reach onDeleteClick.
        recyclerView.subscribeListener(this);
        recyclerView.setFile(file);
    }

    @FXML
    private void onRunClick() {
        File directory = AppUtil.getDirChooser(this.stackPaneParent, "Select Directory");

        if (directory == null) {
            return;
        }

        Running running = new Running(directory);
        // Only the ERROR result shows the alert; any other result finishes without a message.
        if (running.start() == Running.Result.ERROR) {
            new Alert(Alert.AlertType.ERROR, "Some files could not be processed; the others were written.").showAndWait();
        }
    }

    @Override
    public void onDeleteClick(File file) {
        // Removing the file from the model fires the files listener, which rebuilds the rows
        // without it.
        this.getModel().removeFile(file);
    }

    private String getFilter() {
        return this.getController().getFilter();
    }

    private String getRecyclerResource() {
        return this.getController().getRecyclerResource();
    }

}
