/*
 * View controller for the center area that keeps the tab widths of its injected TabPane tied to
 * the pane's width; its bind step is empty.
 */
package com.quavavo.textfindreplace.stage.center;

import com.quavavo.textfindreplace.base.BaseView;

import javafx.fxml.FXML;
import javafx.scene.control.TabPane;

public final class CenterView extends BaseView<CenterController, CenterModel> {

    @FXML
    private TabPane tabPane;

    @Override
    protected CenterController getController() {
        return CenterController.getInstance();
    }

    @Override
    protected CenterModel getModel() {
        return CenterModel.getInstance();
    }

    //region For Build UI
    @Override
    protected void init() {
        this.tabPane.widthProperty().addListener((observable, oldValue, newValue) -> {
            // Min and max are set to the same value, so tabs get a fixed width: a 630 px pane
            // gives 300 px tabs, and two tabs fill about 95% of it.
            this.tabPane.setTabMinWidth(this.tabPane.getWidth() / 2.1);
            this.tabPane.setTabMaxWidth(this.tabPane.getWidth() / 2.1);
        });
    }

    @Override
    protected void bind() {

    }
    //endregion
}
