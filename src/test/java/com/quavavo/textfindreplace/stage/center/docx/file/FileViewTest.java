/*
 * Loads the docx file-list layout and changes the shared FileModel on the FX thread. It then
 * checks that the ListView shows one row per file, that the placeholder shows only while the list
 * is empty, and that a row's delete button removes its file from both the model and the list.
 */
package com.quavavo.textfindreplace.stage.center.docx.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavo.textfindreplace.FxSupport;

import java.io.File;
import java.util.List;
import java.util.Map;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

class FileViewTest {

    @Test
    @SuppressWarnings("unchecked")
    void filesGiveRowsAndDeleteRemovesTheirFile() throws Exception {
        // Elements are taken from the loader's fx:id namespace, so each key must match an fx:id in
        // file.fxml.
        Map<String, Object> namespace = FxSupport.load("/layout/center/docx/file/file.fxml");
        ListView<Parent> list = (ListView<Parent>) namespace.get("listViewRecycler");
        VBox vboxEmpty = (VBox) namespace.get("vboxEmpty");
        // These files are never opened; only their names and absolute paths appear in the rows.
        File first = new File("/docs/first.docx");
        File second = new File("/docs/second.docx");
        FileModel model = FileModel.getInstance();
        // Before any file is added, the list is empty and the placeholder box shows.
        assertTrue(vboxEmpty.isVisible());

        // Runs on the FX thread because changing the model updates the ListView through its
        // listeners. For example, two added files give two rows and hide the placeholder.
        FxSupport.run(() -> model.addFiles(List.of(first, second)));
        assertEquals(2, list.getItems().size());
        assertFalse(vboxEmpty.isVisible());
        // Row 1 belongs to the second file, so rows follow the order in which the files were
        // added.
        Parent row = list.getItems().get(1);
        assertEquals("second.docx", ((Label) row.lookup("#labelFileName")).getText());
        assertEquals(second.getAbsolutePath(), ((Label) row.lookup("#labelFilePath")).getText());

        // The ".button" lookup returns the first node with that style class in row 0, which is its
        // delete control. Firing it removes the first file and rebuilds the list, so the one
        // remaining row now shows second.docx.
        FxSupport.run(((Button) list.getItems().get(0).lookup(".button"))::fire);
        assertEquals(List.of(second), model.getFiles());
        assertEquals(1, list.getItems().size());
        assertEquals("second.docx", ((Label) list.getItems().get(0).lookup("#labelFileName")).getText());
        assertFalse(vboxEmpty.isVisible());

        // Deleting the last file empties both the model and the list, and the placeholder shows
        // again.
        FxSupport.run(((Button) list.getItems().get(0).lookup(".button"))::fire);
        assertTrue(model.getFiles().isEmpty());
        assertTrue(list.getItems().isEmpty());
        assertTrue(vboxEmpty.isVisible());
    }
}
