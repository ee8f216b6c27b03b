package no.renrolor.yr.bc;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.bo.Place;
import no.renrolor.yr.ex.JsonParseException;
import no.renrolor.yr.util.Log;

/**
 * Turns place-search JSON into Place objects, then keeps only those whose path has the expected
 * number of segments.
 */
public class CityNameJsonconnector {

private static CityNameJsonconnector instance;

	
	public static CityNameJsonconnector getInstance()
	{
		if (instance==null)
			instance = new CityNameJsonconnector();
		return instance;
	}
	
	/**
	 * parses JSON data into a list where item 1 is a list of results eg names, paths and types
	 * @param rawJson Json formatted raw data
	 * @return a list containing basic datatypes representing a search result
	 * @throws JsonParseException if Json parsing fails
	 */
	public List<Object> parseJson(String rawJson) throws JsonParseException
	{
		Log.m("CityNameJsonconnector","parseJson");
		try
		{
			// With Object as the target type, Gson builds its generic tree, so a top-level JSON
			// array comes back as a List whose rows are Lists too.
			Type listtype= new TypeToken<Object>(){}.getType();
			Gson gson = new Gson();
			List<Object> result = gson.fromJson(rawJson, listtype);
			return result;
		}
		catch (Exception ex)
		{
			// Only the message is passed on; the original exception is not attached as a cause.
			throw new JsonParseException(ex.getMessage());
		}
	}
	
	/**
	 * Parse the given object and create a list of Place objects corresponding to the json data
	 * @param yourData The data to be parsed
	 * @return a List of Place objects
	 */
	@SuppressWarnings("unchecked")
	public List<Place> ParseResults(List<Object> yourData)
	{
		Log.m("CityNameJsonconnector","ParseResults");
		List<Place> result = new ArrayList<Place>();
		// Index 1 of the top-level array holds the result rows, and each row must itself be an
		// array, or the casts throw.
		List<Object> dataList = (List<Object>)yourData.get(1); // get list of results
		for (Object item:dataList)
		{
			List<Object> objectList = (List<Object>)item;
			Place matchListItem = new Place();
			// Only rows of exactly four entries are kept; the fourth entry is never read. Other
			// rows are logged and dropped.
			if (objectList.size() == 4)
			{
				matchListItem.name = objectList.get(0).toString(); 
				matchListItem.path = objectList.get(1).toString(); 
				matchListItem.type = objectList.get(2).toString(); 
				result.add(matchListItem);
			}
			else
			{
				Log.d("Invalid item in parser:" + objectList.toString());
			}
		}
		return result;
	}
	
	/**
	 * Filter the list of parsed objects, removing entries whose url does not have the expected structure
	 * @param inputItems The list of items from search data
	 * @return a list of valid Place data
	 */
	public List<Place> FilterResults(List<Place> inputItems)
	{
		Log.m("CityNameJsonconnector","FilterResults");
		Log.d("FilterResults input items size:" + inputItems.size());
		int removedItemsCount = 0;
		List<Place> result = new ArrayList<Place>();
		for (Place item :inputItems)
		{
			if (isValidURL(item.path))
			{
				Log.d("Yes, it was valid");
				result.add(item);
			}
			else
			{
				removedItemsCount++;
				Log.d("no, it was not valid");
			}
		}
		Log.d("FilterResults removed items:" + removedItemsCount);
		return result;
	}
	
	/**
	 * Logic for valid URLS
	 * @param URL the url to be checked
	 * @return true if the url was valid, otherwise false
	 */
	private boolean isValidURL(String URL)
	{
		Log.m("CityNameJsonconnector","isValidURL",URL);
		
		// String.split drops trailing empty strings but keeps a leading one, so "/Norway/A/B/C/D/"
		// gives 6 parts.
		String[] directories = URL.split("/");
		// The country is matched as a substring anywhere in the path, in any of three spellings.
		if ( URL.contains("Norway") || URL.contains("Norge") || URL.contains("Noreg") ) 
		{
			if (URL.contains("Longyearbyen"))
			{
				return directories.length==STRUCTURE_SVALBARD;
			}
			else
			{
				return directories.length==STRUCTURE_LOCALITY;
			}
		}
		else
		{
			return directories.length==STRUCTURE_OTHER;
		}
	}
	
	/**
	 * Expected part counts after splitting on "/", including the empty part before a leading
	 * slash.
	 */
	private final int STRUCTURE_LOCALITY=6;
	private final int STRUCTURE_SVALBARD=5;
	private final int STRUCTURE_OTHER =5;
}
