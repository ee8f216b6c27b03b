/*
 * A SAX handler that turns a backend XML reply into ManagedHashMap objects and gives the list to
 * the delegate when the document ends. Inside a result element, each closing objectID tag starts a
 * new map with that ID, and every other closing tag adds its text as a property of the current
 * map. A map is stored when the next objectID closes or when the query element closes. Text is
 * gathered in elementString and cleared at every start and end tag.
 */
package no.lanlelin.network.backend.parser;

import java.util.ArrayList;
import java.util.List;

import no.lanlelin.various.exceptions.NotValidResponseException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ManagedHashMapParser extends DefaultHandler
{
	final static String xmlTagApps = "apps";
	final static String xmlTagResult = "result";
	final static String xmlTagStatus = "status";
	final static String xmlTagQuery = "query";
	final static String xmlTagOk = "ok";
	final static String xmlTagObjectID = "objectID";
	
	private ManagedHashMapDelegate delegate;
	
	private boolean isInApps;
	private boolean isInResult;
	private boolean isInError;
	
	private boolean isPositiveResult;
	
	private String objectName;
	private String elementString;
	private ManagedHashMap ourObject;
	private List<ManagedHashMap> results;
	
	final static String SAXException = "Not valid response";
	private boolean isParsingObject = false;

	public ManagedHashMapParser(ManagedHashMapDelegate delegate)
	{
		this.delegate = delegate;
	}
	
	// Object events (Startup and tear down)
	@Override
	public void startDocument() throws SAXException
	{
		isInApps = false;
		isInResult = false;
		isInError = false;
		isParsingObject = false;
		elementString = "";
		results = new ArrayList<ManagedHashMap>();
		super.startDocument();
	}
	
	@Override
	public void endDocument() throws SAXException
	{
		super.endDocument();
		// The delegate is called only here, so a SAXException thrown earlier means it never
		// receives a list.
		delegate.didFinishParsing(results);
	}
	
	// Internal element events
	@Override
	public void startElement(String uri, String localeName, String qName, Attributes attributes) throws SAXException
	{
		super.startElement(uri, localeName, qName, attributes);
		if (localeName.equalsIgnoreCase(xmlTagApps))
		{
			isInApps = true;
		}
		else if (localeName.equalsIgnoreCase(xmlTagResult))
		{
			isInResult = true;
			// A result whose status attribute is not "ok" stops parsing with a SAXException.
			if (!attributes.getValue(xmlTagStatus).equalsIgnoreCase(xmlTagOk))
				throw new SAXException(SAXException, new NotValidResponseException(elementString));
			
			isPositiveResult = true;
		}
		elementString = "";
	}

	@Override
	public void endElement(String uri, String localeName, String qName) throws SAXException
	{
		super.endElement(uri, localeName, qName);
		if (isInResult)
		{
			if (localeName.equalsIgnoreCase(xmlTagObjectID))
			{
				// A previous map is stored only after one has been started, so the first objectID
				// in a result stores nothing.
				if (isParsingObject)
				{
					ourObject.setError(!isPositiveResult);
					results.add(ourObject);
				}
				ourObject = new ManagedHashMap();
				ourObject.setID(elementString);
				isParsingObject = true;
			}
			else if (localeName.equalsIgnoreCase(xmlTagQuery))
			{
				// Closing query stores the last open map and clears the result state, so later
				// tags add nothing until another result starts.
				if (ourObject != null)
				{
					ourObject.setError(!isPositiveResult);
					results.add(ourObject);
				}
				reset();
			}
			else ourObject.addProperty(localeName, elementString);
		}
		
		elementString = "";
	}

	private void reset()
	{
		isInResult = false;
		isInError = false;
		isParsingObject = false;
		ourObject = null;
		objectName = null;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// SAX may deliver one text node in several pieces, so the pieces are appended rather than
		// replaced.
		elementString += new String(ch, start, length);
		super.characters(ch, start, length);
	}
}
