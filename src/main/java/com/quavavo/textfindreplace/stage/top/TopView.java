/*
 * Supplies BaseView with the shared TopController and TopModel singletons and leaves the init and
 * bind steps empty. The toggle handler expands the LeftView singleton when the button is selected
 * and hides it otherwise.
 */
package com.quavavo.textfindreplace.stage.top;

import com.quavavo.textfindreplace.base.BaseView;
import com.quavavo.textfindreplace.stage.left.LeftView;

import javafx.fxml.FXML;
import javafx.scene.control.ToggleButton;

public final class TopView extends BaseView<TopController, TopModel> {

    @FXML
    private ToggleButton toggleHamburger;

    @Override
    protected TopController getController() {
        return TopController.getInstance();
    }

    @Override
    protected TopModel getModel() {
        return TopModel.getInstance();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void bind() {

    }

    /**
     * The FXML reaches this handler by its name, so renaming it needs the same change in the
     * markup.
     */
    @FXML
    private void onHumbergerClick() {
        if (toggleHamburger.isSelected()) {
            LeftView.getInstance().expand();
        } else {
            LeftView.getInstance().hide();
        }
    }

}
