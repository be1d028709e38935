/*
 * Builds android.sax listeners that turn an RSS feed into a list of gallery beans. The static read
 * method sets up the rss, channel and item elements. appendArrayListener registers the item start
 * and end listeners, and appendCommonListeners registers the child-element listeners. read then
 * runs a namespace-aware SAX parse. All listeners of one parse write into one shared scratch bean:
 * item start resets it, child listeners fill its fields, and item end copies it into a new bean
 * that is appended to the list.
 */
package com.wellador.model.parser;

import android.database.sqlite.SQLiteDatabase;
import android.sax.Element;
import android.sax.RootElement;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;
import android.util.Log;

import com.wellador.model.GalleryBeanModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GalleryXMLPullParser {
	private static final String TAG = "GalleryXMLPULLParser";
	private static ArrayList<GalleryBeanModel> arrList;
	private GalleryBeanModel objGBM;
	private static SQLiteDatabase db;
	private XmlPullParserFactory mParserFactory;

	public GalleryXMLPullParser() throws XmlPullParserException {
		objGBM = new GalleryBeanModel();
		arrList = new ArrayList<>();
		mParserFactory = XmlPullParserFactory.newInstance();
		mParserFactory.setNamespaceAware(true);
	}

	/**
	 * Returns the list before any parsing happens. The caller must keep this reference and start
	 * the parse afterwards, since the end listener adds to this same list as each item closes.
	 */
	public static ArrayList<GalleryBeanModel> appendArrayListener(Element parent, int depth) {
		final ArrayList<GalleryBeanModel> arrListGBM = new ArrayList<>();
		final GalleryBeanModel objGBM = new GalleryBeanModel();
		Element storyElement = parent.getChild("item");
		storyElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// Runs before the reset below, so it logs the title left by the previous item,
				// together with the count of items added so far.
				Log.v("Adding in main Array", "Item"+arrListGBM.size()+"===TITLEEEEEE=====>"+objGBM.getTitle());
				// Clears every field so that values from the previous item do not carry into an
				// item whose feed lacks that child element.
				objGBM.setContent("");
				objGBM.setGalleryImageCount(0);
				objGBM.setLink("");
				objGBM.setPubDate(null);
				objGBM.setThumbnailImage("");
				objGBM.setTitle("");
				objGBM.setThumbURLs("");
			}
		});
		storyElement.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				// A fresh copy is needed because objGBM is reused for every item. Adding it
				// directly would leave the list holding one object with the last item's values.
				GalleryBeanModel oGBM = new GalleryBeanModel();
				oGBM.setContent(objGBM.getContent());
				oGBM.setGalleryImageCount(objGBM.getGalleryImageCount());
				oGBM.setLink(objGBM.getLink());
				oGBM.setPubDate(objGBM.getPubDate());
				oGBM.setThumbnailImage(objGBM.getThumbnailImage());
				oGBM.setTitle(objGBM.getTitle());
				oGBM.setThumbURLs(objGBM.getThumbURLs());
				arrListGBM.add(oGBM);
			}
		});

		appendCommonListeners(storyElement, objGBM, depth);
		return arrListGBM;
	}

	/** Reads an RSS feed: a GalleryBeanModel for each item of its channel. */
	public static ArrayList<GalleryBeanModel> read(InputStream in) throws Exception {
		RootElement root = new RootElement("rss");
		// The item listeners must be registered before the parse. galleries stays empty until
		// reader.parse below fills it.
		ArrayList<GalleryBeanModel> galleries = appendArrayListener(root.getChild("channel"), 0);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness lets the child elements registered with a namespace URI in
		// appendCommonListeners match their prefixed tags.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(root.getContentHandler());
		reader.parse(new InputSource(in));
		return galleries;
	}

	/**
	 * Each listener writes only into objGBM, and the item end listener copies those values out. A
	 * field set here therefore belongs to the item whose end comes next.
	 */
	public static void appendCommonListeners(Element storyElement,final GalleryBeanModel objGBM, int depth) {
		storyElement.getChild("title").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				if (body != null && body != "") {
					objGBM.setTitle("");
					objGBM.setTitle(body);
				}
			}
		});
		storyElement.getChild("link").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				objGBM.setLink("");
				if (body != null  && body != "") {
					objGBM.setLink(body);
				}
			}
		});
		storyElement.getChild("pubDate").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				objGBM.setPubDate(null);
				if (body != null  && body != "") {
					Date d;
					try {
						// Expects a day name, day, month name, year, time and zone, separated as
						// in the pattern. Text in any other form falls back to the current time.
						d = DateUtils.parseDate(body, new String[] {"EEE, dd MMM yyyy HH:mm:ss zzz"});
					} catch (DateParseException e) {
						// Unparseable dates fall back to the current time
						d = new Date();
					}
					objGBM.setPubDate(d);
				}
			}
		});

		// Media content carries its URL in the url attribute rather than in text, so this is a
		// start listener. A missing attribute leaves the field empty.
		storyElement.getChild("http://search.yahoo.com/mrss/", "content").setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				objGBM.setContent("");
				String value = attributes.getValue("url");
				if (value != null && value != "") {
					objGBM.setContent(value);
				}
			}
		});

		// The thumbnail URL is also read from the url attribute at element start. An absent
		// attribute leaves the thumbnail empty.
		storyElement.getChild("http://search.yahoo.com/mrss/", "thumbnail").setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				objGBM.setThumbnailImage("");
				String value = attributes.getValue("url");
				if (value != null && value != "") {
					objGBM.setThumbnailImage(value);
				}
			}
		});

		storyElement.getChild("http://bgr.com/mmc-dtd/", "galleryImageCount").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				objGBM.setGalleryImageCount(0);
				if (body != null && !body.isEmpty()) {
					// A body that is not a plain integer makes parseInt throw
					// NumberFormatException.
					objGBM.setGalleryImageCount(Integer.parseInt(body));
					Log.d("galleryImageCount: Parser", body);
				}
			}
		});
		storyElement.getChild("mmc_gallery_items").setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				objGBM.setThumbURLs("");
				if (body != null  && body != "") {
					objGBM.setThumbURLs(body);
					Log.d("ThumbUrls: Parser", body);
				}
			}
		});
	}

}
