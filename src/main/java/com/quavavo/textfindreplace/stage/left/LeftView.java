/*
 * Left navigation pane. Its exit button ends the JavaFX application. hide and expand let other
 * code collapse the pane or restore its text labels and logo. init stores this view in a static
 * field, so getInstance returns null until init has run.
 */
package com.quavavo.textfindreplace.stage.left;

import com.quavavo.textfindreplace.base.BaseView;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public final class LeftView extends BaseView<LeftController, LeftModel> {

    // region Instance
    private static LeftView instance;

    public static LeftView getInstance() {
        return instance;
    }

    // endregion

    // region Field
    @FXML private VBox vboxNav;

    @FXML private HBox hboxHome;
    @FXML private HBox hboxExit;

    @FXML private Label labelHome;
    @FXML private Label labelExit;

    @FXML private ImageView imageLogo;

    // endregion

    // region Get
    @Override
    protected LeftController getController() {
        return LeftController.getInstance();
    }

    @Override
    protected LeftModel getModel() {
        return LeftModel.getInstance();
    }

    // endregion

    // region Event & Bind
    @Override
    protected void init() {
        instance = this;
    }

    @Override
    protected void bind() {

    }

    // endregion

    @FXML
    private void onHomeClick() {

    }

    @FXML
    private void onExitClick() {
        Platform.exit();
    }

    // region Expand-Collapse
    public void hide() {
        // Drops the labels and the logo; expand adds these same nodes back at the end of each
        // child list.
        hboxHome.getChildren().remove(labelHome);
        hboxExit.getChildren().remove(labelExit);

        vboxNav.getChildren().remove(imageLogo);
    }

    public void expand() {
        // Call only after hide, since JavaFX rejects adding a node that is already a child of the
        // same parent.
        hboxHome.getChildren().add(labelHome);
        hboxExit.getChildren().add(labelExit);

        vboxNav.getChildren().add(imageLogo);
    }

    // endregion

}
