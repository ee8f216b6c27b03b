/*
 * Reads a raw resource into one String, line by line, and wraps any read failure in a
 * RuntimeException that names the resource id.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceReader {

    public static String readRawResource(Context context, int resourceId)
            {
        final StringBuilder builder = new StringBuilder();

        try (final InputStream inputStream = context.getResources().openRawResource(resourceId);
             final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             final BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

            String line;

            // readLine strips each line terminator, and a newline is added back after every line.
            // As a result, CRLF becomes LF and a non-empty result always ends with a newline. For
            // example, a, CRLF, b becomes a, LF, b, LF. An empty resource gives an empty string.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not open resource: " + resourceId, e);
        } catch (Resources.NotFoundException nfe) {
            throw new RuntimeException("Resource not found: " + resourceId, nfe);
        }

        return builder.toString();

    }
}
