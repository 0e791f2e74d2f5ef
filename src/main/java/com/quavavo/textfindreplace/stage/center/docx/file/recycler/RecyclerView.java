/*
 * Row view for one file in a list: its labels follow the row's RecyclerModel one way, and a delete
 * click passes that row's file to every subscribed listener in the order they subscribed.
 */
package com.quavavo.textfindreplace.stage.center.docx.file.recycler;

import com.quavavo.textfindreplace.base.BaseRecycler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Label;

public final class RecyclerView extends BaseRecycler<RecyclerModel> {

    public interface Listener {
        void onDeleteClick(File file);
    }

    @FXML private Label labelFileName;
    @FXML private Label labelFilePath;

    /**
     * Listeners are not deduplicated, so subscribing the same one twice makes it hear each delete
     * click twice.
     */
    private final List<Listener> listeners = new ArrayList<>();
    public void subscribeListener(Listener listener) {
        listeners.add(listener);
    }

    private final RecyclerModel model = new RecyclerModel();
    @Override
    protected RecyclerModel getModel() {
        return model;
    }

    @Override
    protected void init() {
        // Unused
    }

    @Override
    protected void bind() {
        labelFileName.textProperty().bind(getModel().fileNameProperty());
        labelFilePath.textProperty().bind(getModel().filePathProperty());
    }

    @FXML
    private void onDeleteClick() {
        for (Listener listener : listeners) {
            // Passes null if setFile was never called, because the model's file field starts
            // unset.
            listener.onDeleteClick(getModel().getFile());
        }
    }

    public void setFile(File file) {
        getModel().setFile(file);
    }
}
