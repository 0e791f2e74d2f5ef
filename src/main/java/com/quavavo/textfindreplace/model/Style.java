/*
 * Mutable set of character formatting attributes: font, font color, size, highlight color, and
 * boolean flags for effects such as bold, strikeout, caps, subscript, superscript, shadow and
 * emboss. Lombok generates getters, setters and toString.
 */
package com.quavavo.textfindreplace.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public final class Style {

    private String font;

    private String fontColor;

    private int fontSize;

    private boolean isBold;

    private boolean isItalic;

    private boolean isUnderline;

    private boolean isHighlighted;

    private String highlightedColor;

    private boolean isStrikeout;

    private boolean isDoubleStrike;

    private boolean isSmallCaps;

    private boolean isAllCaps;

    private boolean isSubscript;

    private boolean isSuperscript;

    private boolean isShadow;

    private boolean isEmboss;

}
