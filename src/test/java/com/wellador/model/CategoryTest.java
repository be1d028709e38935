/*
 * Drives an android.sax element tree with a standard SAX parser to check that
 * Category.appendArrayListener adds one Category per category element of an item, in document
 * order.
 */
package com.wellador.model;

import static org.junit.Assert.assertEquals;

import android.sax.RootElement;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void collectsEachCategoryOfAnItem() throws Exception {
        RootElement root = new RootElement("rss");
        // The listener is attached to rss/channel/item, and the returned list fills while the
        // parse runs.
        List<Category> categories = Category.appendArrayListener(root.getChild("channel").getChild("item"), 2);
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // android.sax matches elements by namespace and local name, so the parser must report
        // them.
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setContentHandler(root.getContentHandler());

        reader.parse(new InputSource(new StringReader(
                "<rss><channel><item><category>Diet</category><category>Sleep</category></item></channel></rss>")));

        // Two category elements in one item give two entries, in the order they appear.
        assertEquals(2, categories.size());
        assertEquals("Diet", categories.get(0).getTitle());
        assertEquals("Sleep", categories.get(1).getTitle());
    }
}
