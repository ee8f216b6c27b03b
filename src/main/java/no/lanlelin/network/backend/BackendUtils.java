/*
 * Identifier helpers: an identifier counts as valid only when it splits on '.' into exactly two
 * parts, the first naming the element type.
 */
package no.lanlelin.network.backend;

import java.util.UUID;

import no.lanlelin.utilities.StringUtils;

public class BackendUtils {

	/**
	 * Takes the simple class name with its first letter lowered, e.g. UserProfile gives
	 * userProfile, and pairs it with a random lowercase UUID.
	 */
	public static String generateUniqueIdentifierForObject(Object object) {
		String[] parts = object.getClass().getName().split("[.]");
        String objectName = parts[parts.length - 1];
        objectName = StringUtils.lowerCaseFirstCharInFirstWord(objectName);
        
        String guid = UUID.randomUUID().toString().toLowerCase();
        
        return String.format("", objectName, guid);
	}
	
	public static String elementTypeFromIdentifier(String identifier)
	{
		// split drops trailing empty strings, so "user.abc" gives "user" while "user.", "abc" and
		// "a.b.c" all give null.
		String[] temp = identifier.split("\\.");
		return temp.length != 2 ? null : temp[0];
	}
	
	public static Class classFromIdentifier(String identifier, String classBaseString)
	{
		String fullClassName = null;
		Class c = null;
		String entityClassName = elementTypeFromIdentifier(identifier);
		if (entityClassName == null || entityClassName.length() == 0) return null;
		
		fullClassName = String.format("", classBaseString,
												StringUtils.captializeFirstCharInFirstWord(entityClassName));
		try {
			c = Class.forName(fullClassName);
		} catch (ClassNotFoundException e) {e.printStackTrace();}
		
		return c;
	}
}
