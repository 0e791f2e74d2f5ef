/*
 * Holds the duplicate screen's state as JavaFX properties, which the view and controller share.
 * The view writes the full text to input and the capped on-screen text to inputLimit. The
 * controller's calculateOutput reads both and writes their deduplicated forms to output and
 * outputLimit. The view binds its output area to outputLimit and watches lineOfTextExceed to show
 * a warning. file holds the file picked for opening, which the controller reads.
 */
package com.quavavo.textfindreplace.stage.center.duplicate;

import java.io.File;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

// Singleton
public final class DuplicateModel {

    // region Instance
    private static DuplicateModel instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * view and controller sees one state.
     */
    public static DuplicateModel getInstance() {
        if (instance == null)
            instance = new DuplicateModel();

        return instance;
    }

    // endregion

    // region Field
    private final SimpleObjectProperty<File> file = new SimpleObjectProperty<>();

    /**
     * True while the last input had more lines than the controller's limit of 1000.
     */
    private final SimpleBooleanProperty lineOfTextExceed = new SimpleBooleanProperty();

    /**
     * input keeps the whole text, including lines cut from the screen; output is its deduplicated
     * form and is what gets saved.
     */
    private final SimpleStringProperty input = new SimpleStringProperty();
    private final SimpleStringProperty output = new SimpleStringProperty();

    /**
     * inputLimit is the capped text shown in the input area; outputLimit, its deduplicated form,
     * feeds the output area.
     */
    private final SimpleStringProperty inputLimit = new SimpleStringProperty();
    private final SimpleStringProperty outputLimit = new SimpleStringProperty();

    // endregion

    // region Initialization
    private DuplicateModel() { }

    // endregion

    // region Getter/Setter
    public SimpleObjectProperty<File> fileProperty() {
        return file;
    }

    public File getFile() {
        return file.get();
    }

    public void setFile(File file) {
        this.file.set(file);
    }

    public SimpleBooleanProperty lineOfTextExceedProperty() {
        return lineOfTextExceed;
    }

    public boolean getLineOfTextExceed() {
        return lineOfTextExceed.get();
    }

    public void setLineOfTextExceed(boolean lineOfTextExceed) {
        this.lineOfTextExceed.set(lineOfTextExceed);
    }

    public SimpleStringProperty inputProperty() {
        return input;
    }

    public String getInput() {
        return input.get();
    }

    public void setInput(String input) {
        this.input.set(input);
    }

    public SimpleStringProperty outputProperty() {
        return output;
    }

    public String getOutput() {
        return output.get();
    }

    public void setOutput(String output) {
        this.output.set(output);
    }

    public SimpleStringProperty inputLimitProperty() {
        return inputLimit;
    }

    public String getInputLimit() {
        return inputLimit.get();
    }

    public void setInputLimit(String inputLimit) {
        this.inputLimit.set(inputLimit);
    }

    public SimpleStringProperty outputLimitProperty() {
        return outputLimit;
    }

    public String getOutputLimit() {
        return outputLimit.get();
    }

    public void setOutputLimit(String outputLimit) {
        this.outputLimit.set(outputLimit);
    }

    // endregion

}
