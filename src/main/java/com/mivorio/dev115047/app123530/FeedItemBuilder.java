package com.mivorio.dev115047.app123530;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class FeedItemBuilder {
    private String title;
    private String link;
    private String description;
    private String content;
    private String encodedContent;
    private String updated;
    private String pubDate;
    private String defaultDate;
    private ContentResolver resolver;
    private long channelId;
    private String thumbUrl;
    private boolean ready;
    private String xmlBase;
    private String mediaLink;
    private String feedXmlBase;

    FeedItemBuilder(ContentResolver contentResolver, long channelId) {
        this.resolver = contentResolver;
        this.channelId = channelId;
        this.defaultDate = FeedDateUtil.defaultDate();
        reset();
        this.feedXmlBase = "";
    }

    public final void reset() {
        this.title = "";
        this.link = "";
        this.mediaLink = "";
        this.description = "";
        this.content = "";
        this.thumbUrl = "";
        this.encodedContent = "";
        this.xmlBase = "";
        this.pubDate = this.defaultDate;
        this.updated = "";
        this.ready = true;
    }

    public final void insert() {
        Bitmap bitmap = null;
        if (this.ready) {
            ContentValues values = new ContentValues();
            if ((this.description == null || this.description.equals("")) && this.encodedContent != null && !this.encodedContent.equals("")) {
                this.description = this.encodedContent;
            }
            if ((this.content == null || this.content.equals("")) && this.encodedContent != null && !this.encodedContent.equals("")) {
                this.content = this.encodedContent;
            }
            if (this.pubDate.equals(this.defaultDate) && this.updated != null && !this.updated.equals("")) {
                this.pubDate = this.updated;
            }
            values.put("title", this.title);
            values.put("link", this.link);
            values.put("media_link", this.mediaLink);
            values.put("description", this.description);
            values.put("content", this.content);
            values.put("channel_id", this.channelId);
            values.put("pubdate", this.pubDate);
            values.put("updated", this.updated);
            values.put("thumb", this.thumbUrl);
            String summarySource = this.description;
            if (summarySource == null || summarySource.equals("")) {
                summarySource = this.content;
            }
            Document summaryDoc = Jsoup.parse(summarySource);
            if (summaryDoc == null) {
                summaryDoc = Jsoup.parseBodyFragment(summarySource);
            }
            if (summaryDoc != null) {
                summarySource = summaryDoc.body().text();
            }
            if (summarySource.length() > 300) {
                summarySource = summarySource.substring(0, 300);
            }
            values.put("summary", summarySource);
            if (this.thumbUrl != null && !this.thumbUrl.equals("")) {
                try {
                    // First pass only reads the image bounds to pick a sample size
                    InputStream thumbStream = (InputStream) new URL(this.thumbUrl).getContent();
                    BufferedInputStream bufferedStream = new BufferedInputStream(thumbStream, 4096);
                    BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
                    sizeOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ForceSkipInputStream(bufferedStream), null, sizeOptions);
                    if (sizeOptions.outWidth == -1 || sizeOptions.outHeight == -1) {
                        sizeOptions = null;
                    } else {
                        boolean scaleByHeight = Math.abs(sizeOptions.outHeight - 100) >= Math.abs(sizeOptions.outWidth - 100);
                        if (sizeOptions.outHeight * sizeOptions.outWidth >= 40000) {
                            sizeOptions.inSampleSize = (int) Math.pow(2.0d, Math.floor(Math.log(scaleByHeight ? sizeOptions.outHeight / 100 : sizeOptions.outWidth / 100) / Math.log(2.0d)));
                        }
                        sizeOptions.inJustDecodeBounds = false;
                    }
                    bufferedStream.close();
                    if (thumbStream != null) {
                        thumbStream.close();
                    }
                    InputStream thumbStream2 = (InputStream) new URL(this.thumbUrl).getContent();
                    BufferedInputStream bufferedStream2 = new BufferedInputStream(thumbStream2, 4096);
                    bitmap = BitmapFactory.decodeStream(new ForceSkipInputStream(bufferedStream2), null, sizeOptions);
                    if (bitmap == null) {
                        values.put("thumb", "");
                    }
                    bufferedStream2.close();
                    if (thumbStream2 != null) {
                        thumbStream2.close();
                    }
                } catch (Exception e) {
                    values.put("thumb", "");
                }
            }
            Uri insertedUri = this.resolver.insert(FeedItemContract.CONTENT_URI, values);
            if (bitmap != null) {
                try {
                    OutputStream os = this.resolver.openOutputStream(insertedUri, "w");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                    os.flush();
                    os.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    public final void setField(String path, String value) {
        if (path == "title") {
            this.title = value;
        } else if (path == "link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (this.xmlBase.equals("") || value.indexOf("://") != -1) {
                    this.link = value;
                } else {
                    this.link = this.xmlBase + "/" + value;
                }
            }
            this.link = this.link.replaceAll("\u0000", "");
        } else if (path == "media_link") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value != null) {
                if (this.xmlBase.equals("") || value.indexOf("://") != -1) {
                    this.mediaLink = value;
                } else {
                    this.mediaLink = this.xmlBase + "/" + value;
                }
            }
            this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
        } else if (path == "description") {
            if (!this.description.equals("")) {
                this.description += " ";
            }
            this.description += value;
        } else if (path == "content") {
            if (!this.content.equals("")) {
                this.content += " ";
            }
            this.content += value;
        } else if (path == "pubdate") {
            this.pubDate = FeedDateUtil.normalize(value);
        } else if (path == "updated") {
            this.updated = FeedDateUtil.normalize(value);
        } else if (path == "thumb") {
            this.thumbUrl = value;
        } else if (path == "encoded") {
            this.encodedContent = value;
        } else if (path == "xmlbase") {
            if (value.startsWith("/")) {
                value = value.substring(1);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            if (this.xmlBase.equals("")) {
                if (!this.feedXmlBase.equals("") && value.indexOf("://") == -1) {
                    this.xmlBase = this.feedXmlBase + "/" + value;
                } else {
                    this.xmlBase = value;
                }
            } else {
                this.xmlBase += "/" + value;
            }
        } else if (path == "feed_xmlbase") {
            // Drop a trailing file name such as "feed.xml" from the feed's base, not a bare host after "//"
            int lastSlash = value.lastIndexOf("/");
            if (lastSlash > value.indexOf("//") + 1 && value.indexOf(".", lastSlash) != -1) {
                value = value.substring(0, lastSlash);
            }
            if (value.endsWith("/")) {
                value = value.substring(0, value.length() - 1);
            }
            this.feedXmlBase = value;
        }
    }
}
