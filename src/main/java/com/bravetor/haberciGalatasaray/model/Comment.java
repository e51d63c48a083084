package com.bravetor.haberciGalatasaray.model;

/**
 * One reader comment on a page, as DataService.getComments reads it.
 */
public class Comment {

	private String comment;
	private String fid;
	private String name;
	private String location;

	public Comment(String comment, String fid, String name, String location) {
		this.comment = comment;
		this.fid = fid;
		this.name = name;
		this.location = location;
	}

	/**
	 * The writer's picture, built from the fid as DataService.saveUser builds it; empty when the
	 * fid is.
	 */
	public String getPic() {
		return fid.equals("") ? "" : "http://graph.facebook.com/" + fid + "/picture";
	}

	public String getComment() {
		return comment;
	}

	public String getName() {
		return name;
	}

	public String getLocation() {
		return location;
	}
}
