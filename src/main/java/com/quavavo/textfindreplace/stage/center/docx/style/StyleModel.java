/*
 * Holds the current text formatting choices as JavaFX properties in one shared instance, so the
 * style form binds its controls to them and StyleController reads the same values when it builds a
 * Style. The defaults are Arial, size 12, black text, a yellow highlight and every flag off. The
 * font size is stored as text so that a ComboBox of strings can bind to it directly, while its int
 * getter and setter convert at the edges. Every other value is stored in its own type, with a
 * property accessor, a getter and a setter.
 */
package com.quavavo.textfindreplace.stage.center.docx.style;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.paint.Color;

public final class StyleModel {

    /**
     * Built on the first getInstance call; every later call returns the same object, so all views
     * and the controller see one set of values.
     */
    private static StyleModel instance;
    public static StyleModel getInstance() {
        if (instance == null) {
            instance = new StyleModel();
        }
        return instance;
    }

    private StyleModel() {
    }

    /**
     * Stored as text, not a number, because StyleView binds a String ComboBox value to it;
     * getFontSize parses it back.
     */
    private StringProperty fontSize = new SimpleStringProperty("12");
    /**
     * Simple boolean properties start false, so every flag below is off until the form changes it.
     */
    private BooleanProperty highlighted = new SimpleBooleanProperty();
    private BooleanProperty bold = new SimpleBooleanProperty();
    private BooleanProperty underline = new SimpleBooleanProperty();
    private BooleanProperty italic = new SimpleBooleanProperty();
    private BooleanProperty strikeout = new SimpleBooleanProperty();
    private BooleanProperty doublestrike = new SimpleBooleanProperty();
    private BooleanProperty smallCaps = new SimpleBooleanProperty();
    private BooleanProperty allCaps = new SimpleBooleanProperty();
    private BooleanProperty shadow = new SimpleBooleanProperty();
    private BooleanProperty emboss = new SimpleBooleanProperty();
    private StringProperty font = new SimpleStringProperty("Arial");
    /**
     * The colors default to opaque black for the text and yellow for the highlight;
     * StyleController turns these into hex such as 000000 and ffff00.
     */
    private ObjectProperty<Color> fontColor = new SimpleObjectProperty<>(Color.BLACK);
    private ObjectProperty<Color> highlightedColor = new SimpleObjectProperty<>(Color.YELLOW);
    private BooleanProperty subscript = new SimpleBooleanProperty();
    private BooleanProperty superscript = new SimpleBooleanProperty();

    public StringProperty fontSizeProperty() {
        return fontSize;
    }

    /**
     * Parses the stored text as a decimal int, so the default gives 12; text that is not a whole
     * number, such as 12.5, an empty string or null, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getFontSize() {
        return Integer.parseInt(fontSize.get());
    }

    /**
     * Stores the number as its decimal text, so setFontSize(14) puts "14" into the property and
     * any bound combo shows it.
     */
    public void setFontSize(int fontSize) {
        this.fontSize.set(String.valueOf(fontSize));
    }

    public BooleanProperty highlightedProperty() {
        return highlighted;
    }

    public boolean getHighlighted() {
        return highlighted.get();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted.set(highlighted);
    }

    public BooleanProperty boldProperty() {
        return bold;
    }

    public boolean getBold() {
        return bold.get();
    }

    public void setBold(boolean bold) {
        this.bold.set(bold);
    }

    public BooleanProperty underlineProperty() {
        return underline;
    }

    public boolean getUnderline() {
        return underline.get();
    }

    public void setUnderline(boolean underline) {
        this.underline.set(underline);
    }

    public BooleanProperty italicProperty() {
        return italic;
    }

    public boolean getItalic() {
        return italic.get();
    }

    public void setItalic(boolean italic) {
        this.italic.set(italic);
    }

    public BooleanProperty strikeoutProperty() {
        return strikeout;
    }

    public boolean getStrikeout() {
        return strikeout.get();
    }

    public void setStrikeout(boolean strikeout) {
        this.strikeout.set(strikeout);
    }

    public BooleanProperty doublestrikeProperty() {
        return doublestrike;
    }

    public boolean getDoublestrike() {
        return doublestrike.get();
    }

    public void setDoublestrike(boolean doublestrike) {
        this.doublestrike.set(doublestrike);
    }

    public BooleanProperty smallCapsProperty() {
        return smallCaps;
    }

    public boolean getSmallCaps() {
        return smallCaps.get();
    }

    public void setSmallCaps(boolean smallCaps) {
        this.smallCaps.set(smallCaps);
    }

    public BooleanProperty allCapsProperty() {
        return allCaps;
    }

    public boolean getAllCaps() {
        return allCaps.get();
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps.set(allCaps);
    }

    public BooleanProperty shadowProperty() {
        return shadow;
    }

    public boolean getShadow() {
        return shadow.get();
    }

    public void setShadow(boolean shadow) {
        this.shadow.set(shadow);
    }

    public BooleanProperty embossProperty() {
        return emboss;
    }

    public boolean getEmboss() {
        return emboss.get();
    }

    public void setEmboss(boolean emboss) {
        this.emboss.set(emboss);
    }

    /**
     * Bound both ways to the font combo, so the combo's chosen value is the font name that
     * StyleController copies.
     */
    public StringProperty fontProperty() {
        return font;
    }

    public String getFont() {
        return font.get();
    }

    public void setFont(String font) {
        this.font.set(font);
    }

    /**
     * Bound both ways to the font color picker, so picker changes land here and setFontColor moves
     * the picker.
     */
    public ObjectProperty<Color> fontColorProperty() {
        return fontColor;
    }

    public Color getFontColor() {
        return fontColor.get();
    }

    public void setFontColor(Color fontColor) {
        this.fontColor.set(fontColor);
    }

    /**
     * Bound both ways to the highlight picker; this color is stored separately from the
     * highlighted flag, so it persists while the flag is off.
     */
    public ObjectProperty<Color> highlightedColorProperty() {
        return highlightedColor;
    }

    public Color getHighlightedColor() {
        return highlightedColor.get();
    }

    public void setHighlightedColor(Color highlightedColor) {
        this.highlightedColor.set(highlightedColor);
    }

    public BooleanProperty subscriptProperty() {
        return subscript;
    }

    public boolean getSubscript() {
        return subscript.get();
    }

    public void setSubscript(boolean subscript) {
        this.subscript.set(subscript);
    }

    public BooleanProperty superscriptProperty() {
        return superscript;
    }

    public boolean getSuperscript() {
        return superscript.get();
    }

    public void setSuperscript(boolean superscript) {
        this.superscript.set(superscript);
    }
}
