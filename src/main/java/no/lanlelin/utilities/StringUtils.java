package no.lanlelin.utilities;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.apache.http.HttpResponse;

public class StringUtils {

    private static Random randomGenerator = new Random();

    /**
     * Utility method to determine if a string is null or empty.
     */
    public static boolean isEmptyOrNull(String string) {
        return string == null || string.length() == 0;
    }

    public static String getStringFromInputStream(InputStream inputStream) throws UnsupportedEncodingException {
        String response = "";

        // Bytes are always decoded as UTF-8, whatever the response declares.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder builder = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, ends with "\n", so "a\r\nb" becomes "a\nb\n".
                builder.append(line + "\n");
            }
            // Assigned only after the loop completes, so a read error returns "" rather than
            // partial text. The stream is closed either way.
            response = builder.toString();
        } catch (Exception ex) {

        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    public static String getStringFromHTTPResponse(HttpResponse httpResponse) {
        String sResult = "";
        try {
            InputStream inputStream = httpResponse.getEntity().getContent();
            sResult = getStringFromInputStream(inputStream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return sResult;

    }

    public static String captializeFirstCharInFirstWord(String inString) {
        // An empty string is returned as is. A null input throws.
        if (inString.length() == 0) return inString;
        return inString.substring(0, 1).toUpperCase() + inString.substring(1);
    }

    public static String lowerCaseFirstCharInFirstWord(String inString) {
        if (inString.length() == 0) return inString;
        return inString.substring(0, 1).toLowerCase() + inString.substring(1);
    }

    /**
     * Create a buffer for the string, add random chars.
     *
     * @param length The number of characters to return.
     * @return Returns a randomly generated String.
     */
    public static String getRandomCharacters(int length) {
        StringBuffer randomStringBuffer = new StringBuffer();
        // The do-while always appends at least once, so a length of 0 or less still returns one
        // character.
        do
            randomStringBuffer.append(getRandomAlphanumericCharacter());
        while (--length > 0) ;

        return randomStringBuffer.toString();
    }

    /**
     * Generate a random alphanumeric character
     *
     * @return character
     */
    private static char getRandomAlphanumericCharacter() {
        int randomNumber;
        do {
            // Draws 0 to 122 and retries until the value is a letter or digit. In this range that
            // means 0-9, A-Z and a-z.
            randomNumber = randomGenerator.nextInt(123);
        } while (!Character.isLetterOrDigit(randomNumber));
        return (char) randomNumber;
    }

}
