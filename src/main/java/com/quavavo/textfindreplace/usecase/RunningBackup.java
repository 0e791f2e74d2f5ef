/*
 * Runs the same per-file pipeline as Running: read the texts and Style into fields, copy each
 * listed file to a temporary file, open the copy with POI, rewrite paragraphs, add a watermark and
 * write into the destination folder, reporting through Running.Result. Body paragraphs go through
 * fullReplaceParagraph. Table-cell paragraphs go through fullReplaceParagraph and then
 * partReplaceParagraph, which joins a match spread across neighbouring runs using AppUtil. Output
 * names get a shorter generated prefix than Running gives them.
 */
package com.quavavo.textfindreplace.usecase;

import com.quavavo.textfindreplace.model.Style;
import com.quavavo.textfindreplace.stage.center.docx.file.FileModel;
import com.quavavo.textfindreplace.stage.center.docx.style.StyleController;
import com.quavavo.textfindreplace.util.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public final class RunningBackup {

    /**
     * Destination folder for each output document.
     */
    private final File dirDest;

    /* Initialize on method start */
    private String findText;
    /**
     * Filled with findText and newStyle at the top of start() and read by the paragraph methods;
     * they keep whatever the latest start() call stored.
     */
    private String replaceText;
    private Style newStyle;

    /**
     * Constructor
     */
    public RunningBackup(File dirDest) {
        this.dirDest = dirDest;
    }

    /** Start Run */
    public Running.Result start() {
        // initialize
        FileModel fileModel = FileModel.getInstance();
        List<File> files = fileModel.getFiles();
        // Both texts are read once, so every file in this call uses the same pair.
        findText = fileModel.getFindText();
        replaceText = fileModel.getReplaceText();

        // ~ init style object
        newStyle = StyleController.getInstance().getStyle();

        // operating
        Running.Result result = Running.Result.SUCCESS;
        for (File file : files) {
            File fileTemp = null;
            try {
                String tempPath = getTempFilePath(file);
                // POI opens this copy, made in the source's folder; REPLACE_EXISTING overwrites a
                // leftover file with the same generated name.
                fileTemp = Files.copy(Paths.get(file.toURI()), Paths.get(tempPath), StandardCopyOption.REPLACE_EXISTING).toFile();

                // The document, and the package under it, is closed here before the finally block
                // deletes the copy.
                try (XWPFDocument document = new XWPFDocument(OPCPackage.open(fileTemp))) {

                    // REPLACE
                    findReplaceRegular(document);
                    // getParagraphs leaves out table paragraphs, so tables are walked after the
                    // body.
                    findReplaceTable(document);

                    // WATERMARK
                    createWatermark(document);

                    String destPath = getDestFilePath(dirDest, file);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(destPath)) {
                        document.write(fileOutputStream);
                    }
                }
            } catch (Exception e) {
                // A failed file is printed and reported in the result; the other files still run.
                e.printStackTrace();
                result = Running.Result.ERROR;
            } finally {
                // Null only when copying failed before any temporary file existed.
                if (fileTemp != null) fileTemp.delete();
            }
        }
        return result;
    }

    private void findReplaceRegular(XWPFDocument document) {
        List<XWPFParagraph> paragraphs = document.getParagraphs();
        for (XWPFParagraph paragraph : paragraphs) {
            fullReplaceParagraph(paragraph);
        }
    }

    /**
     * Reaches each cell's own paragraphs through table, row and cell; tables nested inside a cell
     * are not walked.
     */
    private void findReplaceTable(XWPFDocument document) {
        List<XWPFTable> tables = document.getTables();
        for (XWPFTable table : tables) {
            List <XWPFTableRow> tableRows = table.getRows();
            for (XWPFTableRow tableRow : tableRows) {
                List<XWPFTableCell> tableCells = tableRow.getTableCells();
                for (XWPFTableCell tableCell : tableCells) {
                    List<XWPFParagraph> paragraphs = tableCell.getParagraphs();
                    for (XWPFParagraph paragraph : paragraphs) {
                        fullReplaceParagraph(paragraph);
                        // Runs second, so it sees the runs as fullReplaceParagraph left them, and
                        // it reads findText, replaceText and newStyle from the fields that start()
                        // set.
                        partReplaceParagraph(paragraph);
                    }
                }
            }
        }
    }

    private void createWatermark(XWPFDocument document) {
        XWPFHeaderFooterPolicy headerFooterPolicy = document.getHeaderFooterPolicy();
        // A new policy is made only when getHeaderFooterPolicy returns null; the same fixed
        // watermark text is added either way.
        if (headerFooterPolicy == null) headerFooterPolicy = document.createHeaderFooterPolicy();
        headerFooterPolicy.createWatermark("KNKTools");
    }

    private void fullReplaceParagraph(XWPFParagraph paragraph) {

    }

    /**
     * Joins findText across neighbouring runs in two passes. With find "cat" and runs "the c" and
     * "at", suppose the helper returns "c" and then "at". The first walk stores "the " for the
     * first run and "" for the second. The second pass writes those texts back and puts a
     * replacement run after "the ".
     */
    private void partReplaceParagraph(XWPFParagraph paragraph) {
        String findTextHolder = findText;
        List<Map<XWPFRun, String>> runContainMapList = new ArrayList<>();
        // Holds the runs of the match being built, in paragraph order, each mapped to its text
        // with the matched part removed.
        Map<XWPFRun, String> runContainMap = new LinkedHashMap<>();
        // True while no partial match is open, so the next run is tried as the start of a match.
        boolean isFirstCompare = true;
        System.out.println("*** PARAGRAPH ***");
        for (XWPFRun run : paragraph.getRuns()) {
            String runString = run.getText(0);
            System.out.println("runString : " + runString);
            System.out.println("findTextHolder BEFORE : " + findTextHolder);

            if (runString != null && !runString.isEmpty()) {
                // A run that does not go on with a partial match is tried as the start of a new
                // one. The matched text is the front of what is still to find, so only that front
                // is taken off the holder.
                if (!isFirstCompare) {
                    String similarText = AppUtil.getIntersectLastLeftAndStartRightTextDEBUG(findTextHolder, runString);
                    if (similarText != null) {
                        // found similar
                        String newRunString = runString.substring(similarText.length());
                        // A continuation drops the matched text from the front of the run and from
                        // the front of the holder.
                        runContainMap.put(run, newRunString);
                        findTextHolder = findTextHolder.substring(similarText.length());
                    } else {
                        // not found
                        isFirstCompare = true;
                        findTextHolder = findText;
                        runContainMap = new LinkedHashMap<>();
                    }
                }
                if (isFirstCompare) {
                    String similarText = AppUtil.getIntersectLastLeftAndStartRightTextDEBUG(runString, findTextHolder);
                    if (similarText != null) {
                        // found similar
                        isFirstCompare = false;
                        // A start drops the matched text from the end of the run, leaving what
                        // came before the match.
                        String newRunString = runString.substring(0, runString.length() - similarText.length());
                        runContainMap.put(run, newRunString);
                        findTextHolder = findTextHolder.substring(similarText.length());
                    } else {
                        // not found
                        isFirstCompare = true;
                        findTextHolder = findText;
                        runContainMap = new LinkedHashMap<>();
                    }
                }
                System.out.println("findTextHolder AFTER : " + findTextHolder);
                // When nothing is left to find, the map becomes a finished match and the search
                // restarts with the full findText; a match still open at the end of the paragraph
                // is never stored.
                if (findTextHolder.isEmpty()) {
                    isFirstCompare = true;
                    findTextHolder = findText;
                    runContainMapList.add(runContainMap);
                    runContainMap = new LinkedHashMap<>();
                }
            } else {
                // null or empty
                isFirstCompare = true;
                // A run whose first text is null or empty breaks the open match and throws away
                // the runs collected so far.
                findTextHolder = findText;
                runContainMap = new LinkedHashMap<>();
            }
        }

        System.out.println("*** PARAGRAPH ***");
        System.out.println("findTextHolder : " + findTextHolder);
        System.out.println();

        // Rewriting waits until the walk is over, so new runs never shift the list while it is
        // being iterated.
        for (Map<XWPFRun, String> runContainMapLoop : runContainMapList) {
            int counter = 0;
            for (Map.Entry<XWPFRun, String> entry : runContainMapLoop.entrySet()) {
                XWPFRun run = entry.getKey();
                String text = entry.getValue();

                // Every run of a match keeps its trimmed text; the replacement gets a run of its
                // own with the new style just after the first one, so a match inside one run is
                // replaced too.
                if (counter == 0) {
                    run.setText(text, 0);
                    // The index is taken fresh for each match because replacement runs inserted
                    // earlier shift later positions.
                    XWPFRun replaceRun = paragraph.insertNewRun(paragraph.getRuns().indexOf(run) + 1);
                    replaceRun.setText(replaceText);
                    Styling.getInstance().setStyle(replaceRun, newStyle);
                } else {
                    run.setText(text, 0);
                }

                counter++;
            }
        }
    }

    private List<String> splitRunText(String runText) {
        String quotedFindText = Pattern.quote(findText);
        // The split happens at the zero-width positions around each quoted occurrence, keeping
        // matches as separate elements: "xabyab" with "ab" gives [x, ab, y, ab].
        String[] textArray = runText.split("((?<=" + quotedFindText + ")|(?=" + quotedFindText + "))");
        return Arrays.asList(textArray);
    }

    public static String getTempFilePath(File file) {
        // The temporary copy sits beside the source, named "Temp-" plus an
        // AppUtil.getRandomString(8) part plus the source name.
        File tempFile = new File(file.getParent(), "Temp-" + AppUtil.getRandomString(8) + file.getName());
        return tempFile.getAbsolutePath();
    }

    public static String getDestFilePath(File dirDest, File file) {
        // The output is named from an AppUtil.getRandomString(8) prefix, a hyphen and the source
        // name, inside dirDest.
        File destFile = new File(dirDest, AppUtil.getRandomString(8) + "-" + file.getName());
        return destFile.getAbsolutePath();
    }

}
