/*
 * Builds a fresh Style from the shared StyleModel each time getStyle is called. It copies the
 * font, the size and all twelve on/off flags, and turns the two JavaFX colors into six-digit hex
 * text. Later edits to the model do not reach a Style that was already returned.
 */
package com.quavavo.textfindreplace.stage.center.docx.style;

import com.quavavo.textfindreplace.model.Style;

public final class StyleController {

    private static StyleController instance;
    public static StyleController getInstance() {
        if (instance == null) {
            instance = new StyleController();
        }
        return instance;
    }

    private StyleController() {
    }

    public Style getStyle() {
        StyleModel model = StyleModel.getInstance();
        Style style = new Style();

        style.setFont(model.getFont());
        // Color.hashCode() packs RGBA; keep the RGB part as a six-digit hex string
        String fontColor = String.format("%08x", model.getFontColor().hashCode());
        // %08x pads to eight digits and keeps leading zeros, so for Color.BLACK the hash prints as
        // 000000ff and cutting the last two digits leaves 000000.
        fontColor = fontColor.substring(0, fontColor.length() - 2);
        style.setFontColor(fontColor);

        style.setFontSize(model.getFontSize());

        style.setHighlighted(model.getHighlighted());
        // Same conversion as the font color: the default yellow prints as ffff00ff and is cut to
        // ffff00.
        String highlightedColor = String.format("%08x", model.getHighlightedColor().hashCode());
        highlightedColor = highlightedColor.substring(0, highlightedColor.length() - 2);
        style.setHighlightedColor(highlightedColor);

        style.setBold(model.getBold());
        style.setUnderline(model.getUnderline());
        style.setItalic(model.getItalic());
        style.setStrikeout(model.getStrikeout());
        style.setDoubleStrike(model.getDoublestrike());
        style.setSmallCaps(model.getSmallCaps());
        style.setAllCaps(model.getAllCaps());
        style.setSubscript(model.getSubscript());
        style.setSuperscript(model.getSuperscript());
        style.setShadow(model.getShadow());
        style.setEmboss(model.getEmboss());

        return style;
    }
}
