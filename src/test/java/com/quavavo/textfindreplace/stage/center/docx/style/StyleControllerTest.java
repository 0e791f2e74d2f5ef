/*
 * Sets picked colours and a size on the shared StyleModel, then checks that
 * StyleController.getStyle turns each colour into six lowercase hex digits with no '#', such as
 * RED giving "ff0000", and passes the size through unchanged.
 */
package com.quavavo.textfindreplace.stage.center.docx.style;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quavavo.textfindreplace.model.Style;

import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

class StyleControllerTest {

    @Test
    void pickedColoursBecomeSixDigitHex() {
        StyleModel model = StyleModel.getInstance();
        model.setFontColor(Color.RED);
        model.setHighlightedColor(Color.web("#0a0b0c"));
        model.setFontSize(14);

        Style style = StyleController.getInstance().getStyle();

        assertEquals("ff0000", style.getFontColor());
        assertEquals("0a0b0c", style.getHighlightedColor());
        assertEquals(14, style.getFontSize());
    }
}
