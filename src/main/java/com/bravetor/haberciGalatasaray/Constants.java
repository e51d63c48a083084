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
	/**
	 * Shown when a form could not be sent; the screen stays open with what was typed.
	 */
	final  String sendError="Gönderilemedi. Lütfen internet bağlantınızı kontrol edip tekrar deneyiniz.";
	
}
