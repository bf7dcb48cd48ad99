/*
 * Static, mutable app-wide settings: name and version strings, an ad switch and provider, and the
 * file suffixes treated as images.
 */
package app.minebex.mirror.scrapbook.photo.editor.utils;

public class AppConfig {
    public static String appName= "";
    public static String appVersion="";
    public static boolean showAds=true;
    public static String adProvider="admob";
    public static String[] imageExtensions=new String[]{".PNG",".JPEG",".jpg",".png",".jpeg",".JPG",".GIF",".gif"};


}
