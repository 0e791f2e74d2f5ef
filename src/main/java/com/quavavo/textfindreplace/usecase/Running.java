/*
 * Runs one find-and-replace pass over every file the FileModel lists and writes each result under
 * a new name into the destination folder. start() first reads the search text, the replacement and
 * the new Style into fields. Then, for each file, it copies the file to a temporary file, opens
 * the copy as a POI Word document, rewrites body and table-cell paragraphs through
 * fullReplaceParagraph, adds a watermark and writes the document out. fullReplaceParagraph handles
 * matches that lie inside a single run by splitting that run into new runs. partReplaceParagraph
 * joins a match spread across neighbouring runs, relying on AppUtil for the overlap. Styling
 * copies formatting between runs and Style objects.
 */
package com.quavavo.textfindreplace.usecase;

import com.quavavo.textfindreplace.model.CreateRun;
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
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public final class Running {

    /**
     * Overall outcome of start(): SUCCESS only when no file threw, ERROR as soon as one did.
     */
    public enum Result {
        SUCCESS, ERROR;
    }

    /**
     * Folder that receives each output document; output names carry a generated prefix ahead of
     * the source name.
     */
    private final File dirDest;

    /* Initialize on method start */
    private String findText;
    /**
     * Set together with findText and newStyle at the top of start() and read by the paragraph
     * methods, so those methods depend on start() having filled them first.
     */
    private String replaceText;
    private Style newStyle;

    /**
     * Constructor
     */
    public Running(File dirDest) {
        this.dirDest = dirDest;
    }

    /** Start Run */
    public Result start() {
        // initialize
        FileModel fileModel = FileModel.getInstance();
        List<File> files = fileModel.getFiles();
        // Both texts are captured once per start() call, so every file in this call is searched
        // with the same pair.
        findText = fileModel.getFindText();
        replaceText = fileModel.getReplaceText();

        // ~ init style object
        newStyle = StyleController.getInstance().getStyle();

        // operating
        Result result = Result.SUCCESS;
        for (File file : files) {
            File fileTemp = null;
            try {
                // The copy is placed next to the source, and REPLACE_EXISTING lets it overwrite a
                // leftover with the same generated name; POI opens only the copy, so the source is
                // only read by this copy step.
                String tempPath = getTempFilePath(file);
                fileTemp = Files.copy(Paths.get(file.toURI()), Paths.get(tempPath), StandardCopyOption.REPLACE_EXISTING).toFile();
                // Try-with-resources closes the document, and with it the package holding the
                // copy, before the finally block deletes that copy.
                try (XWPFDocument document = new XWPFDocument(OPCPackage.open(fileTemp))) {

                    // REPLACE
                    findReplaceRegular(document);
                    // getParagraphs lists only paragraphs placed directly in the body, so table
                    // cells get their own walk; body text is handled before table text.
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
                result = Result.ERROR;
            } finally {
                // fileTemp is still null when the copy itself threw, in which case there is
                // nothing to delete.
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
     * Descends from table to row to cell to each of the cell's own paragraphs; a table nested
     * inside a cell is not reached by this walk.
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
                    }
                }
            }
        }
    }

    private void createWatermark(XWPFDocument document) {
        XWPFHeaderFooterPolicy headerFooterPolicy = document.getHeaderFooterPolicy();
        // An existing header/footer policy is reused, and a new one is created only when
        // getHeaderFooterPolicy returns null; the same fixed watermark text is added in both
        // cases.
        if (headerFooterPolicy == null) headerFooterPolicy = document.createHeaderFooterPolicy();
        headerFooterPolicy.createWatermark("KNKTools");
    }

    /**
     * Replaces each occurrence of findText that lies wholly inside one run, and leaves hyperlink
     * runs untouched. A matching run is cut into pieces. Every piece except the last is queued in
     * createRuns as a new run, while the last piece stays in the original run, so the original run
     * ends up after its new siblings.
     */
    private void fullReplaceParagraph(XWPFParagraph paragraph) {
        List<CreateRun> createRuns = new ArrayList<>();

        // indexRun is the position a piece will hold once all queued runs are inserted. It rises
        // by one for every piece and for every untouched run, so it counts both existing runs and
        // runs still to be added.
        int indexRun = 0;
        List<XWPFRun> runs = paragraph.getRuns();
        for (XWPFRun run : runs) {
            // Hyperlink runs are never split, but the else branch still counts them so that later
            // indexes stay aligned.
            boolean isHyperlink = run instanceof XWPFHyperlinkRun;
            String runText = run.text();
            // Read before the run is changed, so queued non-matching pieces keep the run's
            // original formatting.
            Style oldStyle = Styling.getInstance().getStyleFromRun(run);

            if ((runText.contains(findText) || findText.equals(runText)) && !isHyperlink) {
                List<String> runStringSplit = splitRunText(runText);

                int counter = 0;
                for (String stringSplit : runStringSplit) {
                    // The last piece reuses the existing run and keeps its formatting unless it is
                    // a match; for run "xaby" with find "ab", the run ends as "y".
                    if (counter == runStringSplit.size() - 1) {
                        if (stringSplit.equals(findText)) {
                            run.setText(replaceText, 0);
                            // setStyle only adds font, colour, size, highlight, underline and
                            // vertical alignment when the Style carries them, so such formatting
                            // already on the run survives, while the on/off flags are overwritten.
                            Styling.getInstance().setStyle(run, newStyle);
                        } else {
                            run.setText(stringSplit, 0);
                        }
                    } else {
                        if (stringSplit.equals(findText)) {
                            createRuns.add(new CreateRun(replaceText, newStyle, indexRun));
                        } else {
                            createRuns.add(new CreateRun(stringSplit, oldStyle, indexRun));
                        }
                    }
                    indexRun++;
                    counter++;
                }
            } else {
                indexRun++;
            }
        }

        // Insertion waits until the walk ends, because adding runs while iterating getRuns would
        // shift the list being walked. Indexes ascend and already count earlier insertions. For
        // runs [xaby, z], find "ab" and replacement "Q", x is queued at 0 and Q at 1, which leaves
        // [x, Q, y, z].
        for (CreateRun createRun : createRuns) {
            XWPFRun run = paragraph.insertNewRun(createRun.getIndex());
            run.setText(createRun.getText());
            Styling.getInstance().setStyle(run, createRun.getStyle());
        }
    }

    /**
     * Finds findText spread over consecutive runs that have text, working in two passes. The first
     * walk records each involved run together with its text minus the matched part; the second
     * rewrites those runs. findTextHolder is the part of findText still to be found and shrinks as
     * runs match.
     */
    private void partReplaceParagraph(XWPFParagraph paragraph) {
        String findTextHolder = findText;
        // One LinkedHashMap per finished match; insertion order keeps runs in paragraph order, so
        // the first entry is the run where the match starts.
        List<Map<XWPFRun, String>> runContainMapList = new ArrayList<>();
        Map<XWPFRun, String> runContainMap = new LinkedHashMap<>();
        // True while no partial match is open, meaning the next run is tried as a match start
        // rather than as a continuation.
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
                        // A continuation trims the matched text from the front of the run: with
                        // holder "bc" and run "bcd", a returned "bc" leaves "d" in the run and
                        // empties the holder.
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
                        // A start trims similarText from the end of the run: with findText "abc"
                        // and run "xa", a returned "a" leaves "x" in the run and "bc" still to
                        // find.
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
                // An emptied holder means the whole of findText was covered, so the map is stored
                // as a finished match and the state resets; a partial match still open when the
                // paragraph ends is dropped.
                if (findTextHolder.isEmpty()) {
                    isFirstCompare = true;
                    findTextHolder = findText;
                    runContainMapList.add(runContainMap);
                    runContainMap = new LinkedHashMap<>();
                }
            } else {
                // null or empty
                isFirstCompare = true;
                // A run without text breaks any open match, so a match must lie in runs with no
                // textless run between them.
                findTextHolder = findText;
                runContainMap = new LinkedHashMap<>();
            }
        }

        System.out.println("*** PARAGRAPH ***");
        System.out.println("findTextHolder : " + findTextHolder);
        System.out.println();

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
                    // The position is looked up again for each match because earlier insertions
                    // move runs to new indexes.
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
        // The lookbehind and lookahead split at the empty positions just before and after each
        // occurrence, so matches stay as elements of their own: "xabyab" with "ab" gives [x, ab,
        // y, ab]. Pattern.quote makes characters such as . or * in findText literal.
        String[] textArray = runText.split("((?<=" + quotedFindText + ")|(?=" + quotedFindText + "))");
        return Arrays.asList(textArray);
    }

    public static String getTempFilePath(File file) {
        // The copy stays in the source's folder, and the "Temp-" plus AppUtil.getRandomString(8)
        // prefix keeps its name apart from the source's name.
        File tempFile = new File(file.getParent(), "Temp-" + AppUtil.getRandomString(8) + file.getName());
        return tempFile.getAbsolutePath();
    }

    public static String getDestFilePath(File dirDest, File file) {
        // The source name is kept as the suffix, so each output file still shows which input it
        // came from.
        File destFile = new File(dirDest, AppUtil.getRandomString(32) + "-" + file.getName());
        return destFile.getAbsolutePath();
    }

}
