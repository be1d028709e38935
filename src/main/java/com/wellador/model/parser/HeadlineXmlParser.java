/*
 * Parses an Atom-style feed with an XmlPullParser into a list of Headline stories. read creates a
 * UTF-8 parser, and parse walks the events, handing start and end tags to startTag and endTag.
 * startTag fills one reusable Headline from text or attributes. On each closing entry, endTag
 * appends a copy and clears the Headline. The same list object is cleared and returned by every
 * parse, so a later read empties a list returned earlier.
 */
package com.wellador.model.parser;

import com.wellador.model.BaseStory;
import com.wellador.model.Headline;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HeadlineXmlParser {
    private final Headline mCurrentHeadline;
    private final List<BaseStory> mHeadlines;
    private XmlPullParserFactory mParserFactory = null;

    public HeadlineXmlParser() throws XmlPullParserException {
        mCurrentHeadline = new Headline();
        mHeadlines = new ArrayList<BaseStory>();
        mParserFactory = XmlPullParserFactory.newInstance();
        mParserFactory.setNamespaceAware(true);
    }

    public List<BaseStory> read(InputStream in) throws Exception
    {
        XmlPullParser parser = mParserFactory.newPullParser();
        parser.setInput(in, "utf-8");
        return parse(parser);
    }

    private List<BaseStory> parse(XmlPullParser parser) throws Exception
    {
        mHeadlines.clear();
        int type = parser.next();
        while(type != XmlPullParser.END_DOCUMENT) {

            if (type == XmlPullParser.START_TAG) {
                startTag(parser.getPrefix(),parser.getName(),parser);
            }
            else if (type == XmlPullParser.END_TAG) {
                endTag(parser.getPrefix(),parser.getName(),parser);
            }
            type = parser.next();
        }
        return mHeadlines;
    }

    /**
     * Text-bearing tags call parser.next() to step onto the text event and read it, so the loop in
     * parse never sees that event. For an empty element, the step lands on its end tag, whose
     * getText is null.
     */
    private void startTag(String prefix,String name, XmlPullParser parser) throws Exception {
        if ("id".equals(name))
        {
            parser.next();
            mCurrentHeadline.setGuid(parser.getText());
        }
        else if ("title".equals(name))
        {
            parser.next();
            mCurrentHeadline.setTitle(parser.getText());
        }
        else if ("link".equals(name))
        {
            mCurrentHeadline.setLink(parser.getAttributeValue(null, "href"));
        }
        else if ("published".equals(name))
        {
            parser.next();
            final String dateTime = parser.getText();
            // The Z is matched as literal text, so the UTC zone set below supplies the offset.
            // Text in another form falls back to the current time.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date;
            try {
                date = sdf.parse(dateTime);
            } catch (ParseException e) {
                date = new Date();
            }
            mCurrentHeadline.setPubDate(date);
        }
        else if (null == prefix && "content".equals(name))
        {
            parser.next();
            // With namespace awareness, an unprefixed content element has a null prefix.
            // media:content is handled separately, through its url attribute.
            mCurrentHeadline.setContent(parser.getText());
        }
        else if ("name".equals(name))
        {
            parser.next();
            String author = parser.getText();
            // Several name elements are joined, so authors A then B give A | B.
            if (mCurrentHeadline.getAuthor() != null && !"".equals(mCurrentHeadline.getAuthor())) {
                author = mCurrentHeadline.getAuthor() + " | " + author;
            }
            mCurrentHeadline.setAuthor(author);
        }
        else if ("media".equals(prefix) && "content".equals(name))
        {
            mCurrentHeadline.setImage(parser.getAttributeValue(null, "url"));
        }
        else if ("category".equals(name))
        {
            mCurrentHeadline.setCategory(parser.getAttributeValue(null, "term"));
        }
    }

    private void endTag(String prefix,String name, XmlPullParser parser)
    {
        if ("entry".equals(name))
        {
            // A copy is stored because mCurrentHeadline is reused. Clearing it keeps one entry's
            // fields out of the next.
            mHeadlines.add(mCurrentHeadline.copy());
            mCurrentHeadline.clear();
        }
    }
}
