package com.bravetor.haberciGalatasaray.model;

/**
 * One item of a site's feed.
 */
public class News {

	private String title;
	private String url;

	public News(String title, String url) {
		this.title = title;
		this.url = url;
	}

	/**
	 * The list shows the title.
	 */
	@Override
	public String toString() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
