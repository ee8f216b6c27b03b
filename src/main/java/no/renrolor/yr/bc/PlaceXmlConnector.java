/*
 * Fetches an XML document from a given URL and turns its first locations/location/translation
 * element into a Place. getPlace attaches android.sax listeners to a RootElement, opens the
 * connection and streams the body through Xml.parse. The listeners write into the shared result
 * field, and the translation listener stops the parse early by throwing.
 */
package no.renrolor.yr.bc;

import android.sax.Element;
import android.sax.ElementListener;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import no.renrolor.yr.bo.Place;
import no.renrolor.yr.ex.ParseFinishedEception;
import no.renrolor.yr.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlaceXmlConnector {
    /*
     * Tag and attribute names
     */
    static final String OUTER_TAG = "locations";
    static final String LOCATION = "location";
    static final String TRANSLATION = "translation";

    static final String PATH = "path";
    static final String NAME = "name";
    static final String TYPE = "type";

    /**
     * Written by the anonymous listeners, which cannot assign a local variable; it is reset to a
     * new Place whenever a locations root starts, and keeps its previous value if no such root is
     * opened.
     */
    Place result;

    public Place getPlace(URL url) throws IOException, SAXException, URISyntaxException {
        Log.m("PlaceXmlConnector", "getCityNameFromGps", url.toString());

        /* Parse response and construct the objects */
        RootElement root = new RootElement(OUTER_TAG);
        Element inner_item = root.getChild(LOCATION).getChild(TRANSLATION);

        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                Log.m("CityNameSearchHint", "startElement found!");
                result = new Place();
            }
        });

        root.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
            }
        });

        inner_item.setElementListener(new ElementListener() {

            @Override
            public void start(Attributes attributes) {
                result.path = attributes.getValue("path");
                result.name = attributes.getValue("name");
                result.type = attributes.getValue("type");
                // The exception must be unchecked, since start() declares none; it aborts
                // Xml.parse after the first translation, so later translations are never read.
                throw new ParseFinishedEception("place parsing done, we only need one item");
            }

            @Override
            public void end() {
            }
        });

        URLConnection urlConn = url.openConnection();
        // Connect and read each time out after 30000 ms, that is 30 seconds.
        urlConn.setConnectTimeout(30000);
        urlConn.setReadTimeout(30000);

        InputStream inputStream = urlConn.getInputStream();

        try {
            Xml.parse(inputStream, Xml.Encoding.UTF_8, root.getContentHandler());
        }catch(ParseFinishedEception e){
            Log.d("Place parsing done");
        } finally {
            inputStream.close();
        }

        // If the root started but no translation was found, this is a Place whose path, name and
        // type are null.
        return result;
    }
}
