package com.bravetor.haberciGalatasaray;

/**
 * Interface fields are implicitly public static final.
 */
public interface Constants {
	final  String NONE="_NONE_";
	final  String app="androGalatasaray";
	/**
	 * Used as the heading of dialogs.
	 */
	final  String title="AndroGalatasaray";
	
}
