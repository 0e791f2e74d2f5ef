/*
 * Runs the docx find-and-replace end to end. Each test writes real documents with POI into a temp
 * source folder and loads them, with the find and replace text, into the shared FileModel. It then
 * starts Running or RunningBackup into a fresh output folder and reopens the outputs to check
 * their text, run styles, file names and error reporting. FileModel and StyleModel are singletons,
 * so prepare clears earlier files first, while style values set by one test stay in place for
 * later ones.
 */
package com.quavavo.textfindreplace.usecase;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quavavo.textfindreplace.stage.center.docx.file.FileModel;
import com.quavavo.textfindreplace.stage.center.docx.style.StyleModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.paint.Color;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunningTest {

    @TempDir
    Path dir;

    /**
     * Writes source/name with the given content.
     */
    private Path write(String name, Consumer<XWPFDocument> content) throws IOException {
        // createDirectories does nothing if the folder exists, so several documents can be written
        // into the same source folder.
        Path source = Files.createDirectories(this.dir.resolve("source")).resolve(name);
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = Files.newOutputStream(source)) {
            content.accept(document);
            document.write(out);
        }
        return source;
    }

    /**
     * Lists the sources in the model with the find and replace text, and gives a new output folder.
     */
    private Path prepare(List<Path> sources, String find, String replace) throws IOException {
        FileModel model = FileModel.getInstance();
        // Iterates a copy, because removeFile changes the model's own list while the loop runs.
        new ArrayList<>(model.getFiles()).forEach(model::removeFile);
        model.addFiles(sources.stream().map(Path::toFile).collect(Collectors.toList()));
        model.setFindText(find);
        model.setReplaceText(replace);
        // Each call gets a new, uniquely named folder, so only this run's outputs are listed from
        // it.
        return Files.createTempDirectory(this.dir, "out");
    }

    /**
     * Writes source/letter.docx with one styled paragraph and a one-cell table, runs the
     * replacement into a new folder, checks that the source is unchanged and returns the single
     * output file.
     */
    private Path run(String paragraphText, String cellText, String find, String replace) throws IOException {
        Path source = this.write("letter.docx", document -> {
            XWPFRun run = document.createParagraph().createRun();
            run.setText(paragraphText);
            run.setItalic(true);
            run.setColor("0000FF");
            run.setFontSize(14);
            document.createTable(1, 1).getRow(0).getCell(0).setText(cellText);
        });
        // Keeps the source bytes so the test can prove afterwards that the source was not changed
        // in any byte.
        byte[] sourceBytes = Files.readAllBytes(source);
        Path out = this.prepare(List.of(source), find, replace);

        assertEquals(Running.Result.SUCCESS, new Running(out.toFile()).start());

        assertArrayEquals(sourceBytes, Files.readAllBytes(source));
        // The source folder must still hold only the source, so every output goes into the given
        // folder.
        assertEquals(List.of(source), list(source.getParent()));
        List<Path> outputs = list(out);
        assertEquals(1, outputs.size());
        return outputs.get(0);
    }

    private static List<Path> list(Path folder) throws IOException {
        // Files.list keeps the directory open until the stream is closed, hence the try block.
        try (Stream<Path> files = Files.list(folder)) {
            return files.collect(Collectors.toList());
        }
    }

    private static XWPFDocument open(Path path) throws IOException {
        // The XWPFDocument constructor reads the whole package from the stream, so the stream can
        // be closed before the document is used.
        try (InputStream in = Files.newInputStream(path)) {
            return new XWPFDocument(in);
        }
    }

    @Test
    void replacesInParagraphsAndCellsWithThePickedStyle() throws Exception {
        // The picked style is bold and red. These values stay on the shared StyleModel after this
        // test ends.
        StyleModel.getInstance().setBold(true);
        StyleModel.getInstance().setFontColor(Color.RED);

        Path output = this.run("Hello World!", "cell World", "World", "Earth");

        // Output names are 32 letters or digits, a hyphen, and the source file name.
        assertTrue(output.getFileName().toString().matches("[A-Za-z0-9]{32}-letter\\.docx"));
        try (XWPFDocument result = open(output)) {
            List<XWPFRun> runs = result.getParagraphs().get(0).getRuns();
            // The match is cut out of the italic, blue, size-14 run, which splits it into three
            // runs. Only the middle run holds the replacement.
            assertEquals(List.of("Hello ", "Earth", "!"), runs.stream().map(XWPFRun::text).collect(Collectors.toList()));
            assertTrue(runs.get(1).isBold());
            assertFalse(runs.get(1).isItalic());
            // The colour is compared in upper case, because the stored hex digits may come out in
            // either case.
            assertEquals("FF0000", runs.get(1).getColor().toUpperCase());
            for (XWPFRun kept : List.of(runs.get(0), runs.get(2))) {
                assertFalse(kept.isBold());
                assertTrue(kept.isItalic());
                assertEquals("0000FF", kept.getColor());
                // The text around the match keeps the source run's style, not the picked style.
                assertEquals(14, kept.getFontSize());
            }

            XWPFParagraph cell = result.getTables().get(0).getRow(0).getCell(0).getParagraphs().get(0);
            assertEquals("cell Earth", cell.getText());
            // Table cells are searched as well: "cell World" splits into "cell " and a bold
            // "Earth".
            assertTrue(cell.getRuns().get(1).isBold());

            // The source has no header, so the output must gain a default header holding the named
            // shape.
            String header = result.getHeaderFooterPolicy().getDefaultHeader()._getHdrFtr().xmlText();
            assertTrue(header.contains("PowerPlusWaterMarkObject"));
        }
    }

    @Test
    void findTextWithRegexCharactersMatchesLiterally() throws Exception {
        // The find text is matched literally: "[x]+ x" becomes "Y x". As a pattern it would match
        // each "x" instead.
        Path output = this.run("[x]+ x", "x", "[x]+", "Y");

        assertEquals("Y x", open(output).getParagraphs().get(0).getText());
    }

    @Test
    void aFileThatFailsIsReportedAndTheOthersAreStillWritten() throws Exception {
        // This file holds plain text, so it cannot be opened as a document.
        Path bad = Files.writeString(Files.createDirectories(this.dir.resolve("source")).resolve("bad.docx"), "no document");
        Path good = this.write("good.docx", document -> document.createParagraph().createRun().setText("a World"));
        Path out = this.prepare(List.of(bad, good), "World", "Earth");

        // One failed file makes the whole result ERROR, but files after it are still processed.
        assertEquals(Running.Result.ERROR, new Running(out.toFile()).start());

        List<Path> outputs = list(out);
        assertEquals(1, outputs.size());
        // Only the good file produces an output, and its replacement is complete.
        assertTrue(outputs.get(0).toString().endsWith("-good.docx"));
        assertEquals("a Earth", open(outputs.get(0)).getParagraphs().get(0).getText());
    }

    /**
     * RunningBackup on a table whose cells split the search text over runs, after a file that
     * fails.
     */
    @Test
    void backupReplacesMatchesThatSpanRunsOfTableCells() throws Exception {
        // Each inner list is the runs of one cell. The matches cross run boundaries: "xab"+"ab"
        // gives "xR", "xaba"+"by" gives "xRy", and in "xab"+"zab"+"aby" the text "xabzababy" has
        // "abab" from index 4, which gives "xabzRy".
        List<List<String>> cells = List.of(
                List.of("xabab"),
                List.of("xab", "ab"),
                List.of("xaba", "by"),
                List.of("xab", "zab", "aby"));
        Path bad = Files.writeString(Files.createDirectories(this.dir.resolve("source")).resolve("bad.docx"), "no document");
        Path table = this.write("table.docx", document -> {
            XWPFTable created = document.createTable(cells.size(), 1);
            for (int i = 0; i < cells.size(); i++) {
                XWPFParagraph paragraph = created.getRow(i).getCell(0).getParagraphs().get(0);
                cells.get(i).forEach(text -> paragraph.createRun().setText(text));
            }
            document.createParagraph();
        });
        Path out = this.prepare(List.of(bad, table), "abab", "R");

        // The bad file comes first, so RunningBackup must report ERROR and still write the table
        // document.
        assertEquals(Running.Result.ERROR, new RunningBackup(out.toFile()).start());

        List<Path> outputs = list(out);
        assertEquals(1, outputs.size());
        XWPFTable result = open(outputs.get(0)).getTables().get(0);
        // The row texts are compared in order, so each cell's result is checked against its own
        // input.
        assertEquals(List.of("xR", "xR", "xRy", "xabzRy"),
                result.getRows().stream().map(row -> row.getCell(0).getText()).collect(Collectors.toList()));
    }
}
