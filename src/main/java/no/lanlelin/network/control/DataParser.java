/*
 * Base class for the response parsers that DataConnection uses. A subclass overrides
 * boolByParsingData or arrayByParsingData. The defaults throw NoSuchMethodException, which
 * DataConnection treats as not implemented before moving on to the other method. parseXMLResponse
 * streams the response body through a SAX reader with this object as content handler, so a
 * subclass's overridden DefaultHandler callbacks receive the events.
 */
package no.lanlelin.network.control;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class DataParser extends DefaultHandler {
    private XMLReader xmlParser;
    
    public DataParser() {}

	public void parseXMLResponse(HttpResponse xmlHttpResponse) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory saxParserFactory = null;
		SAXParser parser = null;

		saxParserFactory = SAXParserFactory.newInstance();
		parser = saxParserFactory.newSAXParser();
		// A new reader is created on every call and kept in the field.
		xmlParser = parser.getXMLReader();
		// do not resolve external entities from the response
		xmlParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xmlParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		xmlParser.setContentHandler(this);
		xmlParser.parse(new InputSource(xmlHttpResponse.getEntity().getContent()));
	}
    
    public ArrayList arrayByParsingData(HttpResponse response) throws Exception {
    	throw new NoSuchMethodException("No arrayByParsingData method was implemented error");
    }
    
    public boolean boolByParsingData(HttpResponse response) throws Exception {
    	throw new NoSuchMethodException("No boolByParsingData method was implemented error");
    }
}
