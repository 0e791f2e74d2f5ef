/*
 * View controller for the main layout, paired with MainController and MainModel obtained through
 * their getInstance methods; its init and bind hooks are empty, so initialize adds no behavior
 * here.
 */
package com.quavavo.textfindreplace.stage;

import com.quavavo.textfindreplace.base.BaseView;

public final class MainView extends BaseView<MainController, MainModel> {

    @Override
    protected MainController getController() {
        return MainController.getInstance();
    }

    @Override
    protected MainModel getModel() {
        return MainModel.getInstance();
    }

    //region For Build UI
    @Override
    protected void init() {

    }

    @Override
    protected void bind() {

    }
    //endregion

}
