/*
 * Downloads an RSS feed with OkHttp and walks it with an XmlPullParser, building one RSSItem per
 * item element from its title, link and pubDate. Any failure is logged, and the items gathered up
 * to that point are returned, so the caller gets a list, possibly empty, rather than an exception.
 * OkHttp's execute() blocks, so this must run off the main thread.
 */
package com.valrebex.bams.sales;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RSSParser {

    // Mengambil feed RSS dan membaca semua <item> (title, link, pubDate)
    public List<RSSItem> getRSSFeedItems(String url) {
        List<RSSItem> itemsList = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            InputStream in = response.body().byteStream();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            RSSItem item = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    // A title, link or pubDate outside an item, such as the channel's own title,
                    // is skipped because item is still null there.
                    if (tag.equals("item")) {
                        item = new RSSItem();
                    } else if (item != null && tag.equals("title")) {
                        item.title = parser.nextText().trim();
                    } else if (item != null && tag.equals("link")) {
                        item.link = parser.nextText().trim();
                    } else if (item != null && tag.equals("pubDate")) {
                        item.pubdate = parser.nextText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                    // An item joins the list only at its closing tag; item is reset so that
                    // channel-level tags after it are ignored.
                    itemsList.add(item);
                    item = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e("RSSParser", "Gagal membaca RSS: " + e);
        }
        return itemsList;
    }
}
