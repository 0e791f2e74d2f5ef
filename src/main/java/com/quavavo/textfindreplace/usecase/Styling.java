/*
 * Converts run formatting in both directions: getStyleFromRun reads a POI run's font, colour,
 * size, highlight and character flags into a Style, and setStyle writes a Style onto a run.
 * Running reads a run's Style before splitting it and later applies that Style, or the user's new
 * Style, to the pieces. A single instance, created on the first getInstance call, serves every
 * caller.
 */
package com.quavavo.textfindreplace.usecase;

import com.quavavo.textfindreplace.model.Style;

import java.util.Objects;

import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.VerticalAlign;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd;

public final class Styling {

    private static Styling instance;

    public static Styling getInstance() {
        if (instance == null) {
            instance = new Styling();
        }
        return instance;
    }

    private Styling() {

    }

    public Style getStyleFromRun(XWPFRun run) {
        Style style = new Style();

        style.setFont(run.getFontFamily());
        style.setFontColor(run.getColor());
        // A size of -1 read here is the value setStyle treats as unset, so no size is written for
        // it.
        style.setFontSize(run.getFontSize());

        CTRPr ctrPr = run.getCTR().getRPr();
        // Only the presence of a highlight element sets the flag; the colour kept is the fill of
        // the run's shading, read separately, and it is null when no fill is present.
        if (ctrPr != null && ctrPr.isSetHighlight()) {
            // set some flag is highlighted!
            style.setHighlighted(true);

            // get highlighted color
            CTShd ctShd = ctrPr.getShd();
            if (ctShd != null) {
                System.out.println("CTShd : " + ctShd.getFill());
                System.out.println("CTShd : " + ctShd.getColor());
                // Fill and colour are optional attributes of the shading, so either may be null.
                System.out.println("CTShd string : " + ctShd.getFill());
                System.out.println("CTShd string : " + ctShd.getColor());
                style.setHighlightedColor(Objects.toString(ctShd.getFill(), null));
            }
        }
        style.setBold(run.isBold());
        // Any other underline pattern leaves the Style's underline flag as it was.
        if (run.getUnderline().equals(UnderlinePatterns.SINGLE)) {
            style.setUnderline(true); // only apply "single" underline style
        }
        style.setItalic(run.isItalic());
        style.setStrikeout(run.isStrikeThrough());
        style.setDoubleStrike(run.isDoubleStrikeThrough());
        style.setSmallCaps(run.isSmallCaps());
        style.setAllCaps(run.isCapitalized());

        if (run.getSubscript().equals(VerticalAlign.SUBSCRIPT)) {
            style.setSubscript(true);
        }
        // Both checks read the same value, so at most one of subscript and superscript is set
        // here.
        if (run.getSubscript().equals(VerticalAlign.SUPERSCRIPT)) {
            style.setSuperscript(true);
        }

        style.setShadow(run.isShadowed());
        style.setEmboss(run.isEmbossed());

        return style;
    }

    public void setStyle(XWPFRun run, Style style) {
        // Applies a Style as an overlay. Font, colour, size, highlight, underline and vertical
        // alignment are written only when the Style carries them, so values already on the run
        // otherwise remain. Bold, italic, strike, double strike, caps, small caps, shadow and
        // emboss are always overwritten.
        if (style.getFont() != null) {
            run.setFontFamily(style.getFont());
        }
        if (style.getFontColor() != null && !style.getFontColor().isEmpty()) {
            run.setColor(style.getFontColor());
        }
        if (style.getFontSize() != -1) {
            run.setFontSize(style.getFontSize());
        }
        if (style.isHighlighted()) {
            // The colour stored in the Style is not used here; every highlighted run is given
            // yellow.
            run.setTextHighlightColor("yellow");
        }
        run.setBold(style.isBold());
        if (style.isUnderline()) {
            run.setUnderline(UnderlinePatterns.SINGLE);
        }
        run.setItalic(style.isItalic());
        run.setStrikeThrough(style.isStrikeout());
        run.setDoubleStrikethrough(style.isDoubleStrike());
        run.setSmallCaps(style.isSmallCaps());
        run.setCapitalized(style.isAllCaps());

        if (style.isSubscript()) {
            run.setSubscript(VerticalAlign.SUBSCRIPT);
        }
        // Checked after subscript, so a Style with both flags ends up as superscript.
        if (style.isSuperscript()) {
            run.setSubscript(VerticalAlign.SUPERSCRIPT);
        }

        run.setShadow(style.isShadow());
        run.setEmbossed(style.isEmboss());
    }

}
