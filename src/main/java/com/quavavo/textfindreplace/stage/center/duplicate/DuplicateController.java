package com.quavavo.textfindreplace.stage.center.duplicate;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

// Singleton
public final class DuplicateController {

    // region Instance
    private static DuplicateController instance;

    /**
     * Created lazily on first call with no synchronization, so it must only be called from one
     * thread, such as the JavaFX application thread.
     */
    public static DuplicateController getInstance() {
        if (instance == null)
            instance = new DuplicateController();

        return instance;
    }

    // endregion

    // region Field
    private final String TXT = "txt";
    private final String XLSX = "xlsx";
    private final String CSV = "csv";

    private final int LIMIT_NUMBER_TEXT_LINE = 1000;

    // endregion

    // region Initialization
    private DuplicateController() {

    }

    // endregion

    // region Get Input
    public String getInput() {
        File file = DuplicateModel.getInstance().getFile();

        // The extension check ignores case, so a file named "A.XLSX" is read as a workbook.
        String ext = FilenameUtils.getExtension(file.getName());

        // - any other extension (e.g. csv) is read as plain text
        if (ext.equalsIgnoreCase(TXT)) {
            return getInputText(file);
        } else if (ext.equalsIgnoreCase(XLSX)) {
            return getInputExcel(file);
        } else {
            return getInputText(file);
        }
    }

    // - .txt
    private String getInputText(File file) {

        try {
            // Reads using UTF-8 by default; any line ending is dropped and replaced with "\n", so
            // every line, including the last, ends with "\n".
            List<String> inputList = Files.readAllLines(Paths.get(file.toURI()));

            StringBuilder output = new StringBuilder();

            for (String input : inputList) {
                output.append(input);
                output.append("\n");
            }

            return output.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only reached after an IOException, such as a file that is not UTF-8; like the Excel path
        // it returns "", since the input area's listener cannot take null.
        return "";
    }

    // - .xlsx
    private String getInputExcel(File file) {
        // Opened read-only and closed when done, so the file is neither held nor written back.
        try (XSSFWorkbook workbook = new XSSFWorkbook(OPCPackage.open(file, PackageAccess.READ))) {

            XSSFSheet sheet = workbook.getSheetAt(0);

            List<String> inputList = new ArrayList<>();
            DataFormatter dataFormatter = new DataFormatter();
            FormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();

            // Rows are visited by index up to the last one; empty rows come back null.
            int rows = sheet.getLastRowNum() + 1;

            for (int i = 0; i < rows; i++) {
                XSSFRow row = sheet.getRow(i);
                if (row != null) {
                    XSSFCell cell = row.getCell(0); // only first column
                    if (cell != null) {
                        // Numbers, dates and formula results are read as the sheet shows them.
                        String value = dataFormatter.formatCellValue(cell, formulaEvaluator);

                        inputList.add(value);
                    }
                }
            }

            return getConcatString(inputList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    // endregion

    // region Calculate
    public void calculateOutput() {
        String input = DuplicateModel.getInstance().getInput();
        String inputLimit = DuplicateModel.getInstance().getInputLimit();

        // Splitting on runs of CR/LF drops blank lines, and the LinkedHashSet keeps the first
        // occurrence of each line in its original order, e.g. "a\nb\n\na" becomes a, b.
        Set<String> inputSets = new LinkedHashSet<>(Arrays.asList(input.split("[\\r\\n]+")));
        Set<String> inputLimitSets = new LinkedHashSet<>(Arrays.asList(inputLimit.split("[\\r\\n]+")));

        // Output is deduplicated from the full input, while outputLimit is deduplicated from the
        // truncated text shown on screen.
        String output = getConcatString(inputSets);
        String outputLimit = getConcatString(inputLimitSets);

        DuplicateModel.getInstance().setOutput(output);
        DuplicateModel.getInstance().setOutputLimit(outputLimit);
    }

    /**
     * Joins with "\n" between items only, so no trailing newline is added; an empty collection
     * gives "".
     */
    public String getConcatString(Collection<String> input) {
        StringBuilder output = new StringBuilder();

        int inputSize = input.size();
        int counter = 0;

        for (String data : input) {
            output.append(data);

            if (counter < inputSize - 1)
                output.append("\n");

            counter++;
        }

        return output.toString();
    }

    // endregion

    // region Helper
    public String[] getFilters() {
        return new String[] {
                TXT,
                XLSX,
                CSV
        };
    }

    /**
     * Maximum number of lines kept in the input area before it is truncated.
     */
    public int getLimitNumberTextLine() {
        return LIMIT_NUMBER_TEXT_LINE;
    }

    // endregion

}
