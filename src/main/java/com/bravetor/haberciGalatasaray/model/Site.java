/*
 * Holds the settings of one news source: labels, text encoding, item, pattern and replacement
 * strings, category fields, and a code string of markers. The constructor strips a leading
 * underscore from the url into the directLink flag and picks a drawable icon from type. After that
 * the fields are plain getters and setters, and toString returns the label so that lists of sites
 * display it.
 */
package com.bravetor.haberciGalatasaray.model;

import com.bravetor.haberciGalatasaray.R;

public class Site {
	
	private Integer id;
	private String label;
	private String encoding;
	private String title;
	private String link;
	private String item;
	private String pattern;
	private String replacement;
	
	private boolean directLink;
	private String cat;
	private String detailcat;
	private String type;
	private int mainCategory;
	private String url;
	private String code;
	
	private int iconId;
	
	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	
	public boolean isRadioSite(){
		
		// code is a free-form string of markers, and RADIO_SITE anywhere in it counts, much as
		// SWebViewer tests for OPEN_IN_BROWSER. A null code gives false.
		return (code != null && code.contains("RADIO_SITE"));
		
	}

	public Site(Integer id, String label, String encoding, String title, String link, String item,
			String pattern, String replacement, String url, String cat, String code, String detailcat, String type, int mainCategory) {
		super();
		this.id = id;
		this.label = label;
		this.encoding=encoding;
		this.title = title;
		this.link = link;
		this.item = item;
		this.pattern = pattern;
		this.replacement = replacement;
		this.cat = cat;
		this.code = code;
		this.detailcat = detailcat;
		this.type = type;
		this.mainCategory = mainCategory;
		
		if(url.startsWith("_")) {
			this.directLink = true;
			this.url = url.substring(1);
		} else {
			this.url = url;
		}
		
		
		// Each known type picks its own drawable, and any other value, such as 'radio', falls back
		// to R.drawable.news.
		if(type.equals("news")){
			iconId = R.drawable.news;
		}else if(type.equals("sports")){
			iconId = R.drawable.sports;
		}else if(type.equals("mobile")){
			iconId = R.drawable.mobile;
		}else if(type.equals("local")){
			iconId = R.drawable.local;
		}else if(type.equals("local")){
			iconId = R.drawable.local;
		}else if(type.equals("video")){
			iconId = R.drawable.video;
		}else{
			iconId = R.drawable.news;
		}
	}


	/**
	 * Adapters that render items through toString show the label, or null when label is null.
	 */
	@Override
	public String toString()
	{
		return label;
	}





	public String getLabel() {
		return label;
	}


	public void setLabel(String label) {
		this.label = label;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getReplacement() {
		return replacement;
	}

	public void setReplacement(String replacement) {
		this.replacement = replacement;
	}

	public boolean isDirectLink() {
		return directLink;
	}


	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void setDirectLink(boolean directLink) {
		this.directLink = directLink;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}



	public Integer getId() {
		return id;
	}



	public void setId(Integer id) {
		this.id = id;
	}

	public String getCat() {
		return cat;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * A url set here is stored as given, so the underscore handling from the constructor is not
	 * applied and directLink is unchanged.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getDetailcat() {
		return detailcat;
	}

	public void setDetailcat(String detailcat) {
		this.detailcat = detailcat;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getMainCategory() {
		return mainCategory;
	}

	public void setMainCategory(int mainCategory) {
		this.mainCategory = mainCategory;
	}

}
