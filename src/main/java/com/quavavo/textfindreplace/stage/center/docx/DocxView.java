/*
 * View controller for the docx area, paired with singleton DocxController and DocxModel; its init
 * and bind hooks are empty, so initialize adds no behavior here.
 */
package com.quavavo.textfindreplace.stage.center.docx;

import com.quavavo.textfindreplace.base.BaseView;

public final class DocxView extends BaseView<DocxController, DocxModel> {

    @Override
    protected DocxController getController() {
        return DocxController.getInstance();
    }

    @Override
    protected DocxModel getModel() {
        return DocxModel.getInstance();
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
