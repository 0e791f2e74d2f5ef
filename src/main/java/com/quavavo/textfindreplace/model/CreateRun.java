/*
 * Immutable value pairing a piece of text with a Style and an index; Lombok generates the getters
 * and toString.
 */
package com.quavavo.textfindreplace.model;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public final class CreateRun {

    private final String text;

    private final Style style;

    private final int index;

    public CreateRun(String text, Style style, int index) {
        this.text = text;
        this.style = style;
        this.index = index;
    }
}
