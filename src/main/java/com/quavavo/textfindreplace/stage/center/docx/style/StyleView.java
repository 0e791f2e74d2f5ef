/*
 * Connects the style form's FXML controls to the shared StyleModel and hands its base class the
 * StyleController singleton. init fills the font and size choice lists from AppUtil and binds the
 * highlight picker, while bind ties each remaining control to its model property both ways.
 * Because the model is shared, two loaded forms would edit the same values.
 */
package com.quavavo.textfindreplace.stage.center.docx.style;

import com.quavavo.textfindreplace.base.BaseView;
import com.quavavo.textfindreplace.util.AppUtil;

import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.ComboBox;

public final class StyleView extends BaseView<StyleController, StyleModel> {

    /**
     * Holds size values as strings to match the model's text-based font size property.
     */
    @FXML private ComboBox<String> comboFontSize;
    @FXML private CheckBox checkBold;
    @FXML private CheckBox checkUnderline;
    @FXML private CheckBox checkItalic;
    @FXML private CheckBox checkStrikeout;
    @FXML private CheckBox checkDoublestrike;
    @FXML private CheckBox checkSmallCaps;
    @FXML private CheckBox checkAllCaps;
    @FXML private ComboBox<String> comboFont;
    @FXML private ColorPicker pickerFontColor;
    @FXML private CheckBox checkHighlighted;
    @FXML private ColorPicker pickerHighlightedColor;
    @FXML private CheckBox checkSubscript;
    @FXML private CheckBox checkSuperscript;
    @FXML private CheckBox checkShadow;
    @FXML private CheckBox checkEmboss;

    /**
     * Returns the shared singleton rather than a new controller, so getStyle reads exactly the
     * values this form edits.
     */
    @Override
    protected StyleController getController() {
        return StyleController.getInstance();
    }

    @Override
    protected StyleModel getModel() {
        return StyleModel.getInstance();
    }

    @Override
    protected void init() {
        comboFont.getItems().addAll(AppUtil.getFontFamily());
        comboFontSize.getItems().addAll(AppUtil.getFontSizeString());
        // Bound both ways like the controls in bind; JavaFX first copies the model's color into
        // the picker, so the picker opens showing yellow.
        pickerHighlightedColor.valueProperty().bindBidirectional(getModel().highlightedColorProperty());
    }

    @Override
    protected void bind() {
        // Each bindBidirectional first copies the model value into the control, so the form starts
        // at the model defaults (Arial, black, 12, all boxes clear); after that, a change on
        // either side updates the other.
        comboFont.valueProperty().bindBidirectional(getModel().fontProperty());
        pickerFontColor.valueProperty().bindBidirectional(getModel().fontColorProperty());
        comboFontSize.valueProperty().bindBidirectional(getModel().fontSizeProperty());
        checkBold.selectedProperty().bindBidirectional(getModel().boldProperty());
        checkUnderline.selectedProperty().bindBidirectional(getModel().underlineProperty());
        checkItalic.selectedProperty().bindBidirectional(getModel().italicProperty());
        checkStrikeout.selectedProperty().bindBidirectional(getModel().strikeoutProperty());
        checkDoublestrike.selectedProperty().bindBidirectional(getModel().doublestrikeProperty());
        checkSmallCaps.selectedProperty().bindBidirectional(getModel().smallCapsProperty());
        checkAllCaps.selectedProperty().bindBidirectional(getModel().allCapsProperty());
        checkHighlighted.selectedProperty().bindBidirectional(getModel().highlightedProperty());
        checkSubscript.selectedProperty().bindBidirectional(getModel().subscriptProperty());
        checkSuperscript.selectedProperty().bindBidirectional(getModel().superscriptProperty());
        checkShadow.selectedProperty().bindBidirectional(getModel().shadowProperty());
        checkEmboss.selectedProperty().bindBidirectional(getModel().embossProperty());
    }
}
