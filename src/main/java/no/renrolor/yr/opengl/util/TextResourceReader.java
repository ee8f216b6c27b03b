/*
 * Loads a raw Android resource as a single string, one line at a time. The text comes back with
 * each line followed by '\n', whatever line endings the resource used. I/O failures and missing
 * resources are rethrown as unchecked RuntimeExceptions that carry the resource id.
 */
package no.renrolor.yr.opengl.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextResourceReader {
	
	/**
	 * Reads a text resource
	 * @param context Context
	 * @param resourceId ID of the resource to read
	 * @return String the resource
	 */
	public static String readTextFileFromResource(Context context, int resourceId){
		// Stays empty for an empty resource, so an empty string is returned.
		StringBuilder body = new StringBuilder();
		
		// Try-with-resources closes the reader, the stream reader and the raw stream in reverse
		// order, including when an exception is thrown. InputStreamReader uses the platform
		// default charset here.
		try(InputStream inputStream = context.getResources().openRawResource(resourceId);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader)){
			
			String nextLine;
			
			// readLine strips the terminator, whether it is \n, \r or \r\n, so each line is
			// rejoined with a single '\n'. A non-empty result therefore always ends in a newline.
			while((nextLine = bufferedReader.readLine()) != null){
				body.append(nextLine);
				body.append('\n');
			}
			
		}catch(IOException e){
			// Wrapping as unchecked means callers need no throws clause, but a failure propagates
			// as a RuntimeException.
			throw new RuntimeException("Could not open resource: " + resourceId, e);
		}catch(Resources.NotFoundException nfe){
			throw new RuntimeException("Resource not found: " + resourceId, nfe);
		}
		
		return body.toString();
	}
	
}
