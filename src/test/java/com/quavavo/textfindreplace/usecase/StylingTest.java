/*
 * Checks that Styling.getStyleFromRun copies a run's formatting into a Style and that setStyle
 * writes that Style onto another run. One test round-trips every flag, and the other confirms that
 * a Style taken from an unformatted run leaves the target's font, colour and size unchanged. JUnit
 * makes a new instance for each test, so each test gets its own document and paragraph.
 */
package com.quavavo.textfindreplace.usecase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavo.textfindreplace.model.Style;

import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.VerticalAlign;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.junit.jupiter.api.Test;

class StylingTest {

    private final XWPFParagraph paragraph = new XWPFDocument().createParagraph();

    @Test
    void runStyleIsReadAndWrittenBack() {
        XWPFRun source = this.paragraph.createRun();
        source.setFontFamily("Courier New");
        source.setColor("00FF00");
        source.setFontSize(16);
        source.setBold(true);
        source.setItalic(true);
        source.setUnderline(UnderlinePatterns.SINGLE);
        source.setStrikeThrough(true);
        source.setSmallCaps(true);
        // Despite its name, setSubscript with SUPERSCRIPT must read back as superscript only, not
        // as subscript.
        source.setSubscript(VerticalAlign.SUPERSCRIPT);
        source.setEmbossed(true);
        // Any highlight colour, such as "yellow", reads back as highlighted being true.
        source.setTextHighlightColor("yellow");

        Style style = Styling.getInstance().getStyleFromRun(source);

        assertEquals("Courier New", style.getFont());
        assertEquals("00FF00", style.getFontColor());
        assertEquals(16, style.getFontSize());
        assertTrue(style.isBold() && style.isItalic() && style.isUnderline() && style.isStrikeout());
        assertTrue(style.isSmallCaps() && style.isSuperscript() && style.isEmboss() && style.isHighlighted());
        // Flags that were never set must read as false, not just the ones that were.
        assertFalse(style.isSubscript() || style.isAllCaps() || style.isShadow() || style.isDoubleStrike());

        XWPFRun copy = this.paragraph.createRun();
        Styling.getInstance().setStyle(copy, style);
        // Comparing toString output checks every field of the Style at once: writing the Style and
        // reading it back must give the same Style.
        assertEquals(style.toString(), Styling.getInstance().getStyleFromRun(copy).toString());
    }

    @Test
    void unsetFontColourAndSizeLeaveTheRunAsItIs() {
        XWPFRun target = this.paragraph.createRun();
        target.setFontFamily("Georgia");
        target.setColor("123456");
        target.setFontSize(20);

        // The Style comes from a blank run, so its colour and size are unset, and setStyle must
        // not overwrite the target's existing values with them.
        Styling.getInstance().setStyle(target, Styling.getInstance().getStyleFromRun(this.paragraph.createRun()));

        assertEquals("Georgia", target.getFontFamily());
        assertEquals("123456", target.getColor());
        assertEquals(20, target.getFontSize());
    }
}
