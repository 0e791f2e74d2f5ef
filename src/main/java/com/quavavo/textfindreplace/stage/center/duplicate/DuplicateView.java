/*
 * Drives the duplicate-line screen. Text that is typed, pasted or loaded goes into the input area.
 * The area's listener stores it in the model, caps what is shown at the controller's line limit
 * and has the controller recompute the deduplicated output. The output area is bound to the capped
 * output, and a warning label appears while the input is over the limit. Saving writes the full
 * output.
 */
package com.quavavo.textfindreplace.stage.center.duplicate;

import com.quavavo.textfindreplace.base.BaseView;
import com.quavavo.textfindreplace.util.AppUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public final class DuplicateView extends BaseView<DuplicateController, DuplicateModel> {

    // region Field
    @FXML private StackPane stackPaneParent;

    @FXML private VBox vboxInput;

    @FXML private TextArea areaInput;
    @FXML private TextArea areaOutput;

    @FXML private Label labelWarning;

    // endregion

    // region Get
    @Override
    protected DuplicateController getController() {
        return DuplicateController.getInstance();
    }

    @Override
    protected DuplicateModel getModel() {
        return DuplicateModel.getInstance();
    }

    // endregion

    // region Event & Bind
    @Override
    protected void init() {
        // The warning starts out of the layout; the lineOfTextExceed listener puts it back.
        vboxInput.getChildren().remove(labelWarning);
        areaOutput.setEditable(false);
    }

    @Override
    protected void bind() {
        areaInput.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // Runs of CR and LF count as one break, so blank lines drop out: "a\n\nb" gives
                // two lines, and an empty area gives one empty line.
                List<String> inputList = Arrays.asList(newValue.split("[\\r\\n]+"));

                if (inputList.size() > getController().getLimitNumberTextLine()) {
                    getModel().setLineOfTextExceed(true);

                    // - set, kemudian tampil
                    getModel().setInput(newValue);

                    // - output akan selalu tampil jika lebih dari limit
                    StringBuilder outputScreen = new StringBuilder();

                    for (int i = 0; i < getController().getLimitNumberTextLine(); i++) {
                        outputScreen.append(inputList.get(i));

                        if (i < getController().getLimitNumberTextLine() - 1)
                            outputScreen.append("\n");
                    }

                    getModel().setInputLimit(outputScreen.toString());

                    // This re-fires the listener with exactly inputLimit, which is within the
                    // limit; the else branch's equality check then skips it, so the full text
                    // stays in input.
                    areaInput.setText(getModel().getInputLimit());

                    getController().calculateOutput();
                }
                else {
                    // - sampai kondisi dimana tidak akan pernah masuk kesini selama 1 siklus mulai dari field diisi balik ke kosong
                    if (!newValue.equals(getModel().getInputLimit())) {
                        // Runs for text that differs from the capped copy, such as an edit after a
                        // cut; input then shrinks to what the area holds.
                        getModel().setLineOfTextExceed(false);

                        getModel().setInput(newValue);

                        getModel().setInputLimit(newValue);

                        getController().calculateOutput();
                    }
                }
            }
        });

        // The full deduplicated output stays in the model for saving.
        areaOutput.textProperty().bind(getModel().outputLimitProperty());

        // - lineOfTextExceed
        getModel().lineOfTextExceedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // Fires only on a real change, so the label is added once, as the box's second
                // child.
                if (newValue)
                    vboxInput.getChildren().add(1, labelWarning);
                else
                    vboxInput.getChildren().remove(labelWarning);
            }
        });
    }

    // endregion

    // region Click
    @FXML
    private void onOpenFileClick() {
        File file = AppUtil.openSingleFile(stackPaneParent, "Open File", getController().getFilters());
        if (file == null) return;

        // Must be set before getInput, which reads the file from the model.
        getModel().setFile(file);

        String input = getController().getInput();
        // This runs the input listener, which applies the limit and computes the output.
        areaInput.setText(input);
    }

    @FXML
    private void onSaveFileClick() {

        File fileOutput = AppUtil.saveSingleFile(stackPaneParent, "Save File", "txt");
        if (fileOutput == null) return;

        try (FileWriter writer = new FileWriter(fileOutput)) {
            writer.write(getModel().getOutput());

        } catch (IOException e) {
            e.printStackTrace();
            new Alert(Alert.AlertType.ERROR, "The file could not be saved: " + e.getMessage()).showAndWait();
        }

    }

    // endregion



}
