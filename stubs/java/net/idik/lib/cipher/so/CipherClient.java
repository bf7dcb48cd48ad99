// Stand-in for the cipher.so library, which hides the app server's addresses in native code.
// Nothing is decoded here: both base URLs come from system properties whose default is the
// stand-in server on this machine (stubs/server).
package net.idik.lib.cipher.so;

public class CipherClient {
    public static final String DEFAULT_BASE_URL = "http://localhost:18089/";

    public static String adslink() {
        return System.getProperty("adslink", DEFAULT_BASE_URL);
    }

    public static String appadslink() {
        return System.getProperty("appadslink", DEFAULT_BASE_URL);
    }
}
