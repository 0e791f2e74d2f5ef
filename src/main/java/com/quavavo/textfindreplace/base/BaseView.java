/*
 * Abstract JavaFX controller base that pairs a view with a controller and a model supplied by
 * subclasses; initialize runs init before bind, so widget setup happens before wiring to the
 * model.
 */
package com.quavavo.textfindreplace.base;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;

public abstract class BaseView<C, M> implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.init();
        this.bind();
    }

    protected abstract C getController();

    protected abstract M getModel();

    //region For Build Ui
    protected abstract void init();

    protected abstract void bind();
    //endregion

}
