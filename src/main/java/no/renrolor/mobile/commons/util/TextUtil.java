package no.renrolor.mobile.commons.util;

/**
 * Util for splitting text into two lines
 */
public class TextUtil {

    /**
     * Used for splitting text into two lines of even lengths.
     * Whitespace runs are collapsed to single spaces and the text is split
     * at the space closest to the middle.
     *
     * @param text The text to be split into two lines.
     * @return The text split into to lines, or an empty string if text is null or empty
     */
    public static String splitText(String text) {
        if (text != null && !text.isEmpty()) {
            // Runs of whitespace, newlines included, become single spaces. Leading and trailing
            // runs also stay as one space each.
            text = text.replaceAll("\\s+"," ");

            int mid = text.length() / 2;
            int spaceInd = 0;
            // Searches outward from the middle, checking the right side first at each distance, so
            // ties split to the right. j > 0 means index 0 is never chosen, so 0 can mark "no
            // space found". For example, "ab cd ef" (mid 4) splits at index 5 into "ab cd" and
            // "ef".
            for (int i = mid; i < text.length(); i++) {
                int j = mid - (i - mid);
                if (text.charAt(i) == ' ') {
                    spaceInd = i;
                    break;
                } else if ((j > 0) && (text.charAt(j) == ' ')) {
                    spaceInd = j;
                    break;
                }
            }
            // Text without a usable space is returned on one line, after whitespace collapsing.
            if (spaceInd != 0) {
                String oneline = text.substring(0, spaceInd);
                String secondline = text.substring(spaceInd + 1, text.length());
                text = oneline + "\n" + secondline;
            }
            return text;
        } else {
            return "";
        }
    }

    /**
     * Return word count
     */
    public static int getWordCount(String text){
        // text must not be null. Whitespace-only text counts as 0 words.
        text = text.trim();
        if(text.isEmpty())
            return 0;
        return text.split("\\s+").length;
    }

}
