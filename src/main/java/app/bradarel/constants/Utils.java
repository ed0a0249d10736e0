/*
 * Static helpers: one reports whether an active network connection exists, and one turns a
 * password into a SHA-256 hex digest.
 */
package app.bradarel.constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no connection instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** SHA-256 of the password as lower-case hex. */
    public static String encryptPassword(String password) {
        try {
            // Encoding as UTF-8 makes the digest independent of the device's default charset.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x pads each byte to two digits and prints negative bytes as their unsigned
                // value, so -1 becomes "ff". The 32 bytes give 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this exception is only wrapped, never
            // expected.
            throw new IllegalStateException(e);
        }
    }
}
