/*
 * A DataParser that turns a backend XML reply into ManagedObject instances; arrayByParsingData
 * parses the response and returns the list. The outer result element must have status ok, nested
 * result elements hold row elements, and each row's child tags carry the data. An id tag gets the
 * object from the backend by its identifier. Later tags set properties by reflection, typed by the
 * tag's suffix: Number, Date, Reference, URL or plain string. An object is stored when the next id
 * arrives or its row ends, and for backends other than Version1 it is marked synced and passed to
 * backend.updateManagedObject.
 */
package no.lanlelin.network.backend.parser;

import android.util.Log;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;

import no.lanlelin.network.backend.Backend;
import no.lanlelin.network.backend.BackendReflection;
import no.lanlelin.network.backend.BackendVersion;
import no.lanlelin.network.control.DataParser;
import no.lanlelin.various.exceptions.NotValidResponseException;

import org.apache.http.HttpResponse;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ManagedObjectParser extends DataParser
{
	final static String XmlTagApps = "apps";
	final static String XmlTagResult = "result";
	final static String XmlTagStatus = "status";
	final static String XmlTagRow = "row";
	final static String XmlTagOk = "ok";
	final static String XmlTagID = "id";
	final static String XmlTagDate = "Date";
	final static String XmlTagReference = "Reference";
	final static String XmlTagURL = "URL";
    final static String XmlTagNumber = "Number";

    final static String BackendFileURL = "http://cdn.backend.example/";
    final static String DateFormat = "yyyy-MM-dd'T'HH:mm:ss";
    final static String Encoding = "UTF-8";

    final static String RuntimeException = "Parsing %s, Number format exception %s";
		
	final static String SAXException = "Not valid response";

    private String locale;
    private String namespace;
    private Backend backend;

	private ArrayList<ManagedObject> results;
	
	private boolean isInApps;
	private boolean isInResultList;
	private boolean isInSingleResult;
	private boolean isInRow;
	private boolean isInRowDataBlock;
	
	private boolean isParsingObject = false;
	private String objectName;
	private ManagedObject ourObject;

    private String elementString;

    /**
     * The backend supplies objects by identifier, tells the parser its version and receives
     * updated objects.
     */
    public ManagedObjectParser(String namespace2, Backend backend1){
        locale = Encoding;
        this.namespace = namespace2;
        this.backend = backend1;
    }
	
	// Document events
	@Override
	public void startDocument() throws SAXException
	{
		// A new list for each document; arrayByParsingData returns this list.
		elementString = "";
		results = new ArrayList<ManagedObject>();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localeName, String qName, Attributes attributes) throws SAXException
	{
		super.startElement(uri, localeName, qName, attributes);
		if (localeName.equalsIgnoreCase(XmlTagApps))
		{
			isInApps = true;
		}
		else if (localeName.equalsIgnoreCase(XmlTagResult) && !isInResultList)
		{
			isInResultList = true;
			// The first result element opens the list and must have status ok, or parsing stops
			// with a SAXException carrying the status. Any result element after that counts as a
			// single result.
			if (!attributes.getValue(XmlTagStatus).equalsIgnoreCase(XmlTagOk))
				throw new SAXException(SAXException, new NotValidResponseException(attributes.getValue(XmlTagStatus)));
		}
		else if (localeName.equalsIgnoreCase(XmlTagResult) && isInResultList)
		{
			isInSingleResult = true;
		}
		else if (localeName.equalsIgnoreCase(XmlTagRow) && isInSingleResult)
		{
			isInRow = true;
		}
		else if (isInSingleResult && isInRow && isInResultList)
		{
			// Any other element inside a row sets the data-block flag, and only then does
			// endElement handle tags.
			isInRowDataBlock = true;
		}
		elementString = "";
	}
	
	@Override
	public void endElement(String uri, String localeName, String qName) throws SAXException
	{
		super.endElement(uri, localeName, qName);
		if (isInRowDataBlock)
		{
			if (localeName.equalsIgnoreCase(XmlTagID))
			{
				// A new id closes the previous object: it is stored, and for backends other than
				// Version1 it is marked synced and saved through the backend, before the next
				// object is fetched.
				if (isParsingObject && ourObject != null)
				{ results.add(ourObject);
                  if(backend.getVersion() != BackendVersion.Version1) {
                      ourObject.setIsSynced(true);
                      backend.updateManagedObject(ourObject);
                  }
                }
                    // The part before the first dot becomes objectName, which every reflection
                    // call receives; for example, "Car.123" gives "Car".
                    String[] data = elementString.split("\\.");
                    objectName = data[0];
                    ourObject = backend.managedObjectWithIdentifier(elementString);
                    isParsingObject = true;
            }
			else if (localeName.equalsIgnoreCase(XmlTagRow) && ourObject != null)
			{
				// Closing row stores the current object and clears the row state, so the next row
				// starts with no current object.
				results.add(ourObject);
                if(backend.getVersion() != BackendVersion.Version1) {
                    ourObject.setIsSynced(true);
                    backend.updateManagedObject(ourObject);
                }
				reset();
			}
			else if (ourObject != null && elementString != null && elementString.length() > 0)
			{
				// Tags with empty text are skipped, so an empty tag leaves its property untouched.
				if (localeName.endsWith(XmlTagNumber)){
					setNumberOnObject(localeName);}
				else if (localeName.endsWith(XmlTagDate)){
					setDateOnObject(localeName);}
				else if (localeName.endsWith(XmlTagReference))
				{
					// set reference on object
					ManagedObject memberObject = backend.managedObjectWithIdentifier(elementString);
					// The text of a Reference tag is an identifier. The referenced object is
					// fetched from the backend and passed as an argument of its own runtime class.
					BackendReflection.runMethod(localeName, memberObject, memberObject.getClass(), ourObject, objectName);
				}
				else
				{
					if (localeName.endsWith(XmlTagURL))
						if(!elementString.startsWith("http"))
                            elementString = String.format("%s%s", BackendFileURL, elementString);
					// Text of a URL tag that does not start with "http" gets BackendFileURL in
					// front, so "a/b.png" becomes that prefix followed by "a/b.png". All other
					// tags are set as Strings.
					BackendReflection.runMethod(localeName, elementString, String.class, ourObject, objectName);
				}
			}
		}
		elementString = "";
	}
	
	@Override
	public void endDocument() throws SAXException 
	{
		super.endDocument();
		// Every parsed object is marked synced here whatever the backend version, but none is
		// written back at this point.
		if(results!= null && results.size()>0){
            Log.e("###", results.size()+ " objects is now synced");
            for(ManagedObject m : results)
                m.setIsSynced(true);
        }
	}

	private void reset()
	{
		isInRow = false;
		isInRowDataBlock = false;
		isParsingObject = false;
		ourObject = null;
		objectName = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		elementString += new String(ch, start, length);
		super.characters(ch, start, length);
	}

    private void setDateOnObject(String localeName) {
        // A date that fails to parse is printed and the property stays unset; the formatter uses
        // the default time zone.
        DateFormat dateFormat = new SimpleDateFormat(DateFormat);
        Date dateObject;
        try {
            if(elementString != null){
                dateObject = dateFormat.parse(elementString);
                BackendReflection.runMethod(localeName,dateObject, java.util.Date.class, ourObject, objectName);}
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setNumberOnObject(String localeName) {
        float floatData;
        try{
            // Unlike a bad date, a number that fails to parse aborts parsing with a
            // RuntimeException naming the tag and the cause.
            floatData = Float.parseFloat(elementString);
        }catch (Exception e) {
            throw new RuntimeException(String.format(RuntimeException, localeName, e.getMessage()), e);
        }
        System.out.println(floatData);

        BackendReflection.runMethod(localeName, floatData, Float.class, ourObject, objectName);
    }

    //**********************************************************************************************
    // Override
    //**********************************************************************************************
    @Override
    public ArrayList arrayByParsingData(HttpResponse data) throws IOException, SAXException, ParserConfigurationException {
        // parseXMLResponse from DataParser drives this handler's callbacks, and they fill results
        // before it is returned.
        parseXMLResponse(data);
        return results;
    }
}
