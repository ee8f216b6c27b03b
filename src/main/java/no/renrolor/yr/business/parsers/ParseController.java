package no.renrolor.yr.business.parsers;

import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Ties a SAX handler to the parser's XML reader; callers parse through xmlReader and read the results from handler.
 */
public class ParseController {

	public final XMLReader xmlReader;
	public final DefaultHandler handler;

	public ParseController(SAXParser parser, DefaultHandler handler) throws SAXException {
		this.handler = handler;
		this.xmlReader = parser.getXMLReader();
		this.xmlReader.setContentHandler(handler);
	}
}
