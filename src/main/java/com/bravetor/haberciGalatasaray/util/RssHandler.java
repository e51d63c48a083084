package com.bravetor.haberciGalatasaray.util;

import com.bravetor.haberciGalatasaray.model.News;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a feed with the site's own tag names: each item element gives one News from the text of
 * its title and link elements. The link is rewritten with the site's pattern and replacement; a
 * pattern of "_" means no rewrite, as "_" means none for the site's encoding.
 */
public class RssHandler extends DefaultHandler {

    private String titleTag;
    private String linkTag;
    private String itemTag;
    private String pattern;
    private String replacement;

    private List<News> news = new ArrayList<News>();
    private boolean inItem;
    private String title;
    private String link;
    // Text of the title or link element being read; null outside them.
    private StringBuilder text;

    public RssHandler(String titleTag, String linkTag, String itemTag, String pattern, String replacement) {
        this.titleTag = titleTag;
        this.linkTag = linkTag;
        this.itemTag = itemTag;
        this.pattern = pattern;
        this.replacement = replacement;
    }

    /**
     * The items read so far, in feed order.
     */
    public List<News> getNews() {
        return news;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals(itemTag)) {
            inItem = true;
            title = "";
            link = "";
        } else if (inItem && (qName.equals(titleTag) || qName.equals(linkTag))) {
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // The parser may hand one element's text over in several pieces.
        if (text != null) text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (!inItem) return;
        if (qName.equals(itemTag)) {
            inItem = false;
            if (pattern != null && !pattern.equals("_")) link = link.replaceAll(pattern, replacement);
            news.add(new News(title, link));
        } else if (text != null && qName.equals(titleTag)) {
            title = text.toString().trim();
            text = null;
        } else if (text != null && qName.equals(linkTag)) {
            link = text.toString().trim();
            text = null;
        }
    }
}
