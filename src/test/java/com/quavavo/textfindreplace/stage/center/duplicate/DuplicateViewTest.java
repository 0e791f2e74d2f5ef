/*
 * Loads the duplicate layout and sets the input area's text, which drives the output through
 * listeners. The on-screen areas are capped at 1000 lines and a warning label is added when input
 * is cut, while the model's output still holds every distinct line of the full input.
 */
package com.quavavo.textfindreplace.stage.center.duplicate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.quavavo.textfindreplace.FxSupport;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

class DuplicateViewTest {

    @Test
    void inputGivesDistinctLinesAndTheScreenKeepsTheLimit() throws Exception {
        Map<String, Object> namespace = FxSupport.load("/layout/center/duplicate/duplicate.fxml");
        TextArea areaInput = (TextArea) namespace.get("areaInput");
        TextArea areaOutput = (TextArea) namespace.get("areaOutput");
        VBox vboxInput = (VBox) namespace.get("vboxInput");
        Label labelWarning = (Label) namespace.get("labelWarning");
        // The warning is not in vboxInput until input goes over the limit.
        assertFalse(vboxInput.getChildren().contains(labelWarning));

        FxSupport.run(() -> areaInput.setText("b\na\nb\n\nc"));
        assertEquals("b\na\nc", areaOutput.getText());

        // 1500 lines repeat after line1199, so they hold 1200 distinct lines, and the first 1000
        // of them are all distinct.
        String lines = IntStream.range(0, 1500).mapToObj(i -> "line" + i % 1200).collect(Collectors.joining("\n"));
        FxSupport.run(() -> areaInput.setText(lines));
        // Long input puts the warning at index 1 of vboxInput, directly after its first child.
        assertSame(labelWarning, vboxInput.getChildren().get(1));
        assertEquals(1000, areaInput.getText().split("\n").length);
        assertEquals(1000, areaOutput.getText().split("\n").length);
        // The model works on the uncut input, so its output keeps all 1200 distinct lines while
        // the output area shows 1000.
        assertEquals(1200, DuplicateModel.getInstance().getOutput().split("\n").length);

        FxSupport.run(() -> areaInput.setText("x"));
        // Input under the limit takes the warning away again.
        assertFalse(vboxInput.getChildren().contains(labelWarning));
        assertEquals("x", areaOutput.getText());
    }
}
