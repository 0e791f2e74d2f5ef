/*
 * Tests the duplicate controller through its shared model. getInput reads the model's file
 * according to its type: text and csv files become LF lines, unreadable text becomes "", and an
 * xlsx gives its first column. calculateOutput turns the input and the limited input into their
 * distinct non-blank lines. Both tests use the same singletons, so each one sets every model value
 * it relies on.
 */
package com.quavavo.textfindreplace.stage.center.duplicate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DuplicateControllerTest {

    /**
     * These are process-wide singletons, so values set in one test are still there in the next.
     */
    private final DuplicateModel model = DuplicateModel.getInstance();

    private final DuplicateController controller = DuplicateController.getInstance();

    @TempDir
    Path dir;

    /**
     * Sets the file on the model first, because getInput reads whatever file the model currently
     * holds.
     */
    private String input(Path file) {
        this.model.setFile(file.toFile());
        return this.controller.getInput();
    }

    @Test
    void getInputReadsTextCsvAndTheFirstColumnOfAnXlsx() throws IOException {
        // CRLF becomes LF and a final newline is added, so "b\r\na\nb" reads as "b\na\nb\n".
        // Duplicate lines are kept at this stage.
        assertEquals("b\na\nb\n", this.input(Files.writeString(this.dir.resolve("in.txt"), "b\r\na\nb")));
        assertEquals("x,1\ny,2\n", this.input(Files.writeString(this.dir.resolve("in.csv"), "x,1\ny,2")));
        // Text that is not UTF-8 cannot be read; the input area then gets "", as it cannot take null.
        assertEquals("", this.input(Files.write(this.dir.resolve("latin.txt"), new byte[] {'c', 'a', 'f', (byte) 0xE9})));

        Path xlsx = this.dir.resolve("in.xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(xlsx)) {
            XSSFSheet sheet = workbook.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("k");
            // This second-column cell must not appear in the result.
            sheet.getRow(0).createCell(1).setCellValue("second column");
            // Row 1 stays empty.
            sheet.createRow(2).createCell(0).setCellValue("m");
            // A numeric cell reads as "42" with no decimal part, and the A4*2 formula in the next
            // row reads as its computed value: A4 is the 42, so it gives 84.
            sheet.createRow(3).createCell(0).setCellValue(42);
            sheet.createRow(4).createCell(0).setCellFormula("A4*2");
            workbook.createSheet().createRow(0).createCell(0).setCellValue("second sheet");
            workbook.write(out);
        }
        // Only the first sheet's first column is read, and the empty row is skipped. Unlike text
        // files, the xlsx result has no trailing newline.
        assertEquals("k\nm\n42\n84", this.input(xlsx));
        // The workbook is not left open.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            // Resolves each open descriptor listed under /proc/self/fd, which exists on Linux, and
            // requires that none of them still points at the workbook.
            assertFalse(fds.map(DuplicateControllerTest::target).anyMatch(xlsx.toAbsolutePath()::equals));
        }
    }

    /**
     * A descriptor that cannot be read as a link falls back to its own path, which can never equal
     * the workbook path.
     */
    private static Path target(Path fd) {
        try {
            return Files.readSymbolicLink(fd);
        } catch (IOException e) {
            return fd;
        }
    }

    @Test
    void calculateOutputDropsBlankLinesAndKeepsFirstOccurrences() {
        // CR characters and blank lines are dropped and the first occurrence of each line is kept,
        // so this input becomes "b\na\nc".
        this.model.setInput("b\r\na\n\n\nb\r\n\r\nc\na\n");
        this.model.setInputLimit("b\na\nb");

        this.controller.calculateOutput();

        assertEquals("b\na\nc", this.model.getOutput());
        // The limited input goes through the same rules on its own: "b\na\nb" gives "b\na".
        assertEquals("b\na", this.model.getOutputLimit());
    }
}
