package com.quavavo.textfindreplace.util;

import com.quavavo.textfindreplace.base.BaseRecycler;
import com.quavavo.textfindreplace.custom.ReverseList;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.ListView;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.jetbrains.annotations.NotNull;

public final class AppUtil {

    private AppUtil() {
    }


    /**
     * Every chooser starts in the user's home directory.
     */
    private static FileChooser getFileChooser(String title) {

        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(title);
        fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));

        return fileChooser;
    }

    /**
     * Opens file explorer and then returns a single
     * file according to the file chooser
     */
    public static File openSingleFile(Parent parent, String title, String... filters) {
        // The parent must already be attached to a scene shown in a window, because the dialog is
        // owned by that window.
        Window window = parent.getScene().getWindow();
        FileChooser fileChooser = getFileChooser(title);
        // Each filter is a bare extension such as "txt", and it also serves as the filter's
        // description. With no filters, any file can be chosen.
        for (String filter : filters) {
            fileChooser.getExtensionFilters()
                    .add(new FileChooser.ExtensionFilter(filter, "*." + filter));
        }

        // Returns null when the dialog is cancelled.
        return fileChooser.showOpenDialog(window);
    }

    public static File saveSingleFile(Parent parent, String title, String... filters) {

        Window window = parent.getScene().getWindow();
        FileChooser fileChooser = getFileChooser(title);
        for (String filter : filters) {
            fileChooser.getExtensionFilters()
                    .add(new FileChooser.ExtensionFilter(filter, "*." + filter));
        }

        // Returns null when the dialog is cancelled.
        return fileChooser.showSaveDialog(window);

    }

    public static List<File> openMultipleFile(Parent parent, String title, String... filters) {
        Window window = parent.getScene().getWindow();
        FileChooser fileChooser = getFileChooser(title);
        for (String filter : filters) {
            fileChooser.getExtensionFilters()
                    .add(new FileChooser.ExtensionFilter(filter, "*." + filter));
        }

        // Returns null when the dialog is cancelled.
        return fileChooser.showOpenMultipleDialog(window);

    }

    public static File getDirChooser(Parent parent, String title) {

        Window window = parent.getScene().getWindow();
        DirectoryChooser directoryChooser = new DirectoryChooser();
        directoryChooser.setTitle(title);
        directoryChooser.setInitialDirectory(new File(System.getProperty("user.home")));

        // Returns null when the dialog is cancelled.
        return directoryChooser.showDialog(window);
    }

    /**
     * Get reverse list
     */
    public static <T> ReverseList<T> reverseList(List<T> originals) {
        return new ReverseList<>(originals);
    }

    /**
     * Get text of textTwo that similar as textOne
     * Compare longest text similar
     */
    public static String getSimilarText(String textOne, String textTwo) {

        // Finds the longest run of consecutive textOne characters that also appear back to back in
        // textTwo, scanning forward. Example: textOne "abc", textTwo "xabcy" gives runs 'a' at 1,
        // 'b' at 2, 'c' at 3, so the result is substring(1, 4) = "abc".
        // With no shared character, or an empty textOne, nothing replaces these and the result is "".
        int validStartIndex = 0;
        int validLengthIndex = 0;

        int tempStartIndex = -1;
        int tempLengthIndex = 0;

        int lastIndex = -1;

        char[] chars = textOne.toCharArray();

        for (char character : chars) {

            // The search starts just past the previous match, so a hit at exactly lastIndex + 1
            // means this character continues the current run in textTwo.
            int index = textTwo.indexOf(character, lastIndex + 1);

            if (index >= 0) {

                if (index == lastIndex + 1) {
                    if (tempStartIndex == -1) {
                        tempStartIndex = index;
                    }
                    tempLengthIndex += 1;
                } else {

                    // A jump in textTwo ends the current run: keep it if it is the longest so far,
                    // then start a new run of length 1 at the new position.
                    if (tempLengthIndex > validLengthIndex) {

                        validLengthIndex = tempLengthIndex;
                        validStartIndex = tempStartIndex;

                    }

                    tempStartIndex = index;
                    tempLengthIndex = 1;

                }


            } else {

                // The character is absent from textTwo past lastIndex, so the run is closed and
                // the counters go back to their empty state.
                if (tempLengthIndex > validLengthIndex) {

                    validLengthIndex = tempLengthIndex;
                    validStartIndex = tempStartIndex;

                }

                tempLengthIndex = 0;
                tempStartIndex = -1;
            }

            // lastIndex becomes -1 when nothing was found, so the next search starts again from
            // position 0.
            lastIndex = index;

            // Checked on every character so a run that reaches the end of textOne is still
            // recorded.
            if (tempLengthIndex > validLengthIndex) {

                validLengthIndex = tempLengthIndex;
                validStartIndex = tempStartIndex;

            }


        }

        return textTwo.substring(validStartIndex, validStartIndex + validLengthIndex);

    }

    public static String getLastSimilarText(String findText, String benchmarkText) {

        char[] chars = findText.toCharArray();

        int lengthIndex = 0;

        for (char character : chars) {

            int index = benchmarkText.lastIndexOf(character);

            if (index >= 0) {
                lengthIndex += 1;
            }


        }

        return null;
    }

    /**
     * Get text of left side intersect with right side
     *
     * F if left side start from index 3 and right side start from index 8 then result is null
     *
     * F if both side have no similar text then result is null
     *
     * T if both side have similar text then result is similar text occurence
     */
    public static String getIntersectLastLeftAndStartRightTextDEBUG(@NotNull String leftText, @NotNull String rightText) {

        // Same search as getIntersectLastLeftAndStartRightText, except that the matched count is
        // capped at the length of leftText: when it reaches that length, leftText itself is
        // returned.
        int lengthIndex = 0;

        int lastIndex = -1;
        int anchorIndex = -1;

        boolean isMatch = false;
        boolean isFinish = leftText.isEmpty();

        while (!isFinish) {

            char[] leftChars = leftText.toCharArray();

            if (leftChars.length > 0) {

                char lastLeftChar = leftChars[leftChars.length - 1];

                if (anchorIndex == -1) {
                    anchorIndex = rightText.lastIndexOf(lastLeftChar) + 1;
                } else {
                    anchorIndex = rightText.lastIndexOf(lastLeftChar, anchorIndex - 2) + 1;
                }

            }

            // Each pass starts its chain afresh from the anchor.
            lastIndex = anchorIndex;
            lengthIndex = 0;

            for (int i = leftChars.length - 1; i >= 0; i--) {

                char leftChar = leftChars[i];

                int index = rightText.lastIndexOf(leftChar, lastIndex - 1);

                //get character occurence which in between right side
                //and reset the length index occurence if character not in between right side
                //an character in between right has position sequence for occurence character
                if (index == (lastIndex - 1)) {

                    lastIndex = index;

                    if (index >= 0) {
                        lengthIndex += 1;
                    }

                    //if character occurence on left side in right side
                    //then on left side start from last index
                    if (index == 0) {
                        isFinish = true;
                        isMatch = true;
                        break;
                    }

                    //if character on left side not exist in right side
                    //then text of left side start not from index 0
                    else if (index == -1) {
                        isFinish = true;
                        break;
                    }

                } else {

                    lengthIndex = 0;
                    break;

                }

            }

        }

        if (isMatch) {

            if (lengthIndex >= leftText.length()) {
                return leftText;
            } else {
                return rightText.substring(0, lengthIndex);
            }

        } else {

            return null;
        }

    }

    /**
     * Get text or character of first found in left and right side
     * from start index as possible
     */
    public static String getIntersectLastLeftAndStartRightText(@NotNull String leftText, @NotNull String rightText) {

        // Returns the longest suffix of leftText that is also a prefix of rightText, or null when
        // there is none. Example: leftText "hello", rightText "lowest": 'o' is last found at 1, so
        // lastIndex = 2; 'o' matches at 1, 'l' matches at 0, giving "lo".
        int lengthIndex = 0;//count of length for matching text

        int lastIndex = -1;
        int anchorIndex = -1;

        boolean isMatch = false;
        boolean isFinish = leftText.isEmpty();

        while (!isFinish) {

            char[] leftChars = leftText.toCharArray();

            if (leftChars.length > 0) {

                char lastLeftChar = leftChars[leftChars.length - 1];

                // anchorIndex is one past the candidate position of leftText's last character in
                // rightText. Each outer pass moves it further left to try an earlier occurrence.
                if (anchorIndex == -1) {
                    anchorIndex = rightText.lastIndexOf(lastLeftChar) + 1;
                } else {
                    anchorIndex = rightText.lastIndexOf(lastLeftChar, anchorIndex - 2) + 1;
                }

            }

            // Each pass starts its chain afresh from the anchor.
            lastIndex = anchorIndex;
            lengthIndex = 0;

            // Walks leftText backwards while each character sits exactly one position left of the
            // previous match in rightText.
            for (int i = leftChars.length - 1; i >= 0; i--) {

                char leftChar = leftChars[i];

                int index = rightText.lastIndexOf(leftChar, lastIndex - 1);

                //get character occurence which in between left side
                //and reset the length index occurence if character not in between left side
                //an character in between left has position sequence for occurence character
                if (index == (lastIndex - 1)) {

                    lastIndex = index;

                    if (index >= 0) {
                        lengthIndex += 1;
                    }

                    //if character occurence on left side in right side
                    //then on left side start from last index
                    if (index == 0) {
                        isFinish = true;
                        isMatch = true;
                        break;
                    }

                    //if character on left side not exist in right side
                    //then text of left side start not from index 0
                    else if (index == -1) {
                        // No earlier occurrence is left, so the search stops without a match.
                        isFinish = true;
                        break;
                    }

                } else {

                    // A gap breaks the chain, so the count is discarded and the outer loop retries
                    // with an earlier occurrence of the last character.
                    lengthIndex = 0;
                    break;

                }

            }

        }

        if (isMatch) {

            return rightText.substring(0, lengthIndex);

        } else {

            return null;
        }

    }

    public static String getIntersectStartLeftAndStartRightText(@NotNull String leftText, @NotNull String rightText) {

        int lengthIndex = 0;

        int lastIndex = -1;
        int anchorIndex = -1;

        boolean isMatch = false;
        boolean isFinish = leftText.isEmpty();

        while (!isFinish) {

            char[] leftChars = leftText.toCharArray();

            if (leftChars.length > 0) {

                char lastLeftChar = leftChars[leftChars.length - 1];

                if (anchorIndex == -1) {
                    anchorIndex = rightText.lastIndexOf(lastLeftChar) + 1;
                } else {
                    anchorIndex = rightText.lastIndexOf(lastLeftChar, anchorIndex - 2) + 1;
                }

            }

            // Each pass starts its chain afresh from the anchor.
            lastIndex = anchorIndex;
            lengthIndex = 0;

            // Unlike the other two variants, this one walks leftText forwards from its first
            // character while still anchoring the search on the position of its last character.
            for (int i = 0; i < leftChars.length; i++) {

                char leftChar = leftChars[i];

                int index = rightText.lastIndexOf(leftChar, lastIndex - 1);

                //get character occurence which in between right side
                //and reset the length index occurence if character not in between right side
                //an character in between right has position sequence for occurence character
                if (index == (lastIndex - 1)) {

                    lastIndex = index;

                    if (index >= 0) {
                        lengthIndex += 1;
                    }

                    //if character occurence on left side in right side
                    //then on left side start from last index
                    if (index == 0) {
                        isFinish = true;
                        isMatch = true;
                        break;
                    }

                    //if character on left side not exist in right side
                    //then text of left side start not from index 0
                    else if (index == -1) {
                        isFinish = true;
                        break;
                    }

                } else {

                    lengthIndex = 0;
                    break;

                }

            }

        }

        if (isMatch) {

            return rightText.substring(0, lengthIndex);

        } else {

            return null;
        }

    }

    /**
     * Get all font family from operating system
     */
    public static List<String> getFontFamily() {

        GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();

        String[] availableFontFamily = graphicsEnvironment.getAvailableFontFamilyNames();

        // Copied into an ArrayList because the list from Arrays.asList cannot grow or shrink.
        return new ArrayList<>(Arrays.asList(availableFontFamily));

    }

    /**
     * A new mutable list is built on each call, so callers may change it without affecting other
     * callers.
     */
    public static List<Integer> getFontSize() {

        List<Integer> fontSizes = new ArrayList<>();

        fontSizes.add(8);
        fontSizes.add(9);
        fontSizes.add(10);
        fontSizes.add(11);
        fontSizes.add(12);
        fontSizes.add(14);
        fontSizes.add(16);
        fontSizes.add(18);
        fontSizes.add(20);
        fontSizes.add(22);
        fontSizes.add(24);
        fontSizes.add(26);
        fontSizes.add(28);
        fontSizes.add(36);
        fontSizes.add(48);
        fontSizes.add(72);

        return fontSizes;

    }

    /**
     * Same sizes as getFontSize, in the same order, as decimal strings for text-based controls.
     */
    public static List<String> getFontSizeString() {

        List<Integer> fontSizes = getFontSize();
        List<String> fontSizesString = new ArrayList<>();

        for (Integer integer : fontSizes) {
            fontSizesString.add(String.valueOf(integer));
        }

        return fontSizesString;

    }

    /**
     * Loads the FXML at resource relative to clazz, appends its root node to listView, and returns
     * the controller cast to C. Returns null when loading fails, after the stack trace has been
     * printed.
     */
    public static <C extends BaseRecycler<M>, M> C addRecycler(Class clazz, String resource, ListView<Parent> listView) {

        try {

            FXMLLoader loader = new FXMLLoader(clazz.getResource(resource));
            Parent root = loader.load();
            listView.getItems().add(root);
            return loader.getController();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Get random string every time with length of string
     */
    public static String getRandomString(int length) {

        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";

        StringBuilder randomString = new StringBuilder();

        // A new Random is made on each call, so the output is not meant to be reproducible.
        Random random = new Random();

        for (int counter = 0; counter < length; counter++) {

            // nextFloat is in [0, 1), so the index stays below the 62 characters of the alphabet.
            // A length of zero or less gives an empty string.
            int index = (int) (random.nextFloat() * alphabet.length());
            randomString.append(alphabet.charAt(index));

        }

        return randomString.toString();

    }

}
