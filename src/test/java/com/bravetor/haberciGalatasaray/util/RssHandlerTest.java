/*
 * Checks the SAX feed handler. It reads items under whatever tag names a site gives for title,
 * link and item, and it rewrites links with a pattern and replacement. The tests also cover text
 * split into CDATA and entity pieces, untrimmed links, and an underscore pattern that leaves links
 * as they are. After a feed breaks mid-parse, the handler still holds every item finished before
 * the break.
 */
package com.bravetor.haberciGalatasaray.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bravetor.haberciGalatasaray.model.News;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RssHandlerTest {

    /**
     * Feeds the string to a new SAX parser with the given handler and returns that handler's list.
     * The handler is not reset, so items pile up across calls.
     */
    private static List<News> parse(RssHandler handler, String xml) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
        return handler.getNews();
    }

    @Test
    public void itemsAreReadWithTheSiteTagNamesAndTheLinkRewritten() throws Exception {
        // The arguments are the title, link and item tags, then a pattern and its replacement.
        // Here "haber.php?id=7" becomes "mobil/7.html" through group 1.
        RssHandler handler = new RssHandler("headline", "address", "entry", "haber\\.php\\?id=(\\d+)", "mobil/$1.html");
        List<News> news = parse(handler, "<feed><headline>Kanal</headline><entry><title>x</title><headline>Bir</headline>"
                + "<address>http://h/haber.php?id=7</address></entry><entry><headline>İki</headline></entry></feed>");
        // The feed-level headline sits outside any entry, so it makes no item. The title tag is
        // also skipped inside an entry, since headline is the title tag here.
        assertEquals(2, news.size());
        assertEquals("Bir", news.get(0).toString());
        assertEquals("http://h/mobil/7.html", news.get(0).getUrl());
        assertEquals("İki", news.get(1).getTitle());
        // An entry without a link gets an empty address, not null.
        assertEquals("", news.get(1).getUrl());
    }

    @Test
    public void textInPiecesIsJoinedAndAPatternOfUnderscoreKeepsTheLink() throws Exception {
        // The CDATA pieces and the &amp; entity join into one title, and the link's newlines and
        // spaces are trimmed.
        List<News> news = parse(new RssHandler("title", "link", "item", "_", "_"),
                "<rss><item><title><![CDATA[Aslan ]]>&amp; <![CDATA[kartal]]></title><link>\n http://h/a_b \n</link></item></rss>");
        assertEquals("Aslan & kartal", news.get(0).getTitle());
        assertEquals("http://h/a_b", news.get(0).getUrl());
    }

    @Test
    public void aBrokenFeedKeepsTheItemsReadBeforeTheBreak() throws Exception {
        RssHandler handler = new RssHandler("title", "link", "item", "_", "_");
        // A new handler starts with an empty list.
        assertTrue(handler.getNews().isEmpty());
        try {
            parse(handler, "<rss><item><title>Bir</title><link>http://h/1</link></item><item><title>İk");
            fail("a broken feed parsed");
        } catch (SAXException e) {
            // The first item, finished before the break, is still kept after the SAXException.
            assertEquals(1, handler.getNews().size());
            assertEquals("http://h/1", handler.getNews().get(0).getUrl());
        }
    }
}
