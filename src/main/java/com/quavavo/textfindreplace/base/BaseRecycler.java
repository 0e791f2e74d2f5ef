/*
 * Abstract JavaFX controller base for list rows: when FXML loading calls initialize, it runs init
 * and then bind, and subclasses supply the model.
 */
package com.quavavo.textfindreplace.base;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;

public abstract class BaseRecycler<M> implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.init();
        this.bind();
    }

    protected abstract M getModel();

    //region For Build Ui
    protected abstract void init();

    protected abstract void bind();
    //endregion

}
