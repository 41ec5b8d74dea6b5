/*
 * Downloads an image from a URL and decodes it into a bitmap. It returns null when the URL is
 * malformed, when connecting or reading fails, or when decoding yields nothing.
 */
package com.mivorio.dev115047.app123530;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapDownloader {
    private static final String tag = BitmapDownloader.class.getName();

    public static Bitmap load(final String url) {
        return downloadBitmap(url);
    }

    private static Bitmap downloadBitmap(final String url) {
        Bitmap bitmap = null;
        FullySkippingInputStream fullySkippingInputStream = null;
        InputStream inputStream = null;
        try {
            final URLConnection connection = new URL(url).openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            // The stream is wrapped so that a skip the decoder asks for moves past the full count
            // instead of stopping short.
            fullySkippingInputStream = new FullySkippingInputStream(inputStream);
            // BitmapFactory returns null when the bytes are not a decodable image, and bitmap then
            // stays null.
            bitmap = BitmapFactory.decodeStream(fullySkippingInputStream);
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } finally {
            // Errors while closing are ignored, so the bitmap already decoded, or null, is still
            // returned.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fullySkippingInputStream != null) {
                    fullySkippingInputStream.close();
                }
            } catch (IOException ee) {
            }
        }
        return bitmap;
    }
}
