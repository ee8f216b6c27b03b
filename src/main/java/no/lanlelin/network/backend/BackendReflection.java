/*
 * Calls bean setters and getters by property name and loads or instantiates classes by name,
 * rethrowing reflection failures as RuntimeException tagged with the capitalized root element.
 * Method names are "set" or "get" plus the property with its first character capitalized, and
 * getDeclaredMethod finds only methods declared on the object's own class, not inherited ones.
 */
package no.lanlelin.network.backend;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import no.lanlelin.utilities.StringUtils;

public class BackendReflection {
	/**
	 * Invokes the setter taking exactly classType, e.g. "title" with String.class calls
	 * setTitle(String). A null object or rootElement throws IllegalArgumentException; a missing
	 * setter is only logged at verbose level, so unknown properties are skipped.
	 */
	public static void runMethod(String propertyName, Object propertyValue, Class classType, Object object, String rootElement) {
		try {
			if (object== null || rootElement == null)
				throw new IllegalArgumentException("Missing object relation, AMS missing id in it's query for current object?");
			
			Class<? extends Object> clazz = object.getClass();
			Method method; 
			method = clazz.getDeclaredMethod(String.format("set%s", StringUtils.captializeFirstCharInFirstWord(propertyName)), classType);
			method.invoke(object, propertyValue);
		} catch (NoSuchMethodException e) {
			Log.v("BackendReflection", "No such method %s");
		} catch (InvocationTargetException e) {
			throw new RuntimeException(String.format("Parsing %s, InvocationTargetException %s",StringUtils.captializeFirstCharInFirstWord(rootElement), e.getMessage()),e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(String.format("Parsing %s, IllegalAccessException %s", StringUtils.captializeFirstCharInFirstWord(rootElement), e.getMessage()),e);
		}
	}
	
	public static Object runGetMethod(String propertyName, Object propertyValue, Class classType, Object object, String rootElement) {
		try {
			if (object== null || rootElement == null) {
				throw new IllegalArgumentException("Missing object relation, AMS missing id in it's query for current object?");
			}
			Class<? extends Object> clazz = object.getClass();
			
			// A property such as companyReference is read through getCompany
			if (propertyName.endsWith("Reference"))
				propertyName = propertyName.replace("Reference", "").trim();

			Method method;
			// A null classType selects the no-argument getter; the replace above strips every
			// "Reference" in the name, not only the trailing one.
			if (classType!=null)
				method = clazz.getDeclaredMethod(String.format("get%s", StringUtils.captializeFirstCharInFirstWord(propertyName)), classType);
			else 
				method = clazz.getDeclaredMethod(String.format("get%s", StringUtils.captializeFirstCharInFirstWord(propertyName)));
			// propertyValue must be non-null exactly when classType is; otherwise invoke gets the
			// wrong argument count and throws IllegalArgumentException, which is not caught here.
			return propertyValue!=null ? method.invoke(object, propertyValue) : method.invoke(object);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(String.format("Parsing %s, no such method %s", StringUtils.captializeFirstCharInFirstWord(rootElement), e.getMessage()),e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(String.format("Parsing %s, InvocationTargetException %s",StringUtils.captializeFirstCharInFirstWord(rootElement), e.getMessage()),e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(String.format("Parsing %s, IllegalAccessException %s", StringUtils.captializeFirstCharInFirstWord(rootElement), e.getMessage()),e);
		}
	}

	/**
	 * Needs an accessible no-argument constructor; the ID is passed to a String setter through
	 * runMethod, so if that setter is missing the instance comes back without it.
	 */
	public static Object createNewInstanceAndInsertID(String objectID, Class<?> objectClass, String rootElement) {
		Object instance;
		try {
			instance = objectClass.newInstance();
			runMethod("", objectID, String.class, instance, rootElement);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(String.format("Parsing %s, IllegalAccessException %s", StringUtils.captializeFirstCharInFirstWord(rootElement), e.getMessage()),e);
		} catch (InstantiationException e) {
			throw new RuntimeException(String.format("Parsing %s, InstantiationException %s", StringUtils.captializeFirstCharInFirstWord(rootElement), e.getMessage()),e);
		}
		return instance;
	}
	
	/**
	 * Unlike BackendUtils.classFromIdentifier, a class that cannot be loaded throws instead of
	 * yielding null.
	 */
	public static Class<?> getClassFromObjectName(String namespace, String currentRootElement) {
		Class<?> classFoo;
		
		try {
			classFoo = Class.forName(String.format("", namespace, StringUtils.captializeFirstCharInFirstWord(currentRootElement)));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(String.format("Parsing %s in %s, ClassNotFoundException %s", 
					StringUtils.captializeFirstCharInFirstWord(currentRootElement), 
					currentRootElement, e.getMessage()),
					e);
		}
		return classFoo;
	}
}
