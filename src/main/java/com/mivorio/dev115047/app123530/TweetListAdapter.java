/*
 * Binds tweet items to list rows that show a name, an @screen name, text with colored entities, a
 * relative or absolute date and an optional profile thumbnail. getView inflates a row only when
 * none is recycled, caches its child views in a TweetViewHolder stored as the tag, and refills
 * them for the item at each position. Mention, hashtag and URL ranges are all colored with one
 * link color through applySpan. Item ids come from the tweets, so the list can keep rows matched
 * across data changes.
 */
package com.mivorio.dev115047.app123530;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetListAdapter extends ArrayAdapter {
    private AsyncImageLoader imageLoader = AsyncImageLoader.create();
    private final LayoutInflater inflater;
    private boolean showPlaceholder = false;
    private Bitmap placeholderBitmap = null;
    private int layoutResId;
    private int nameId;
    private int screenNameId;
    private int descriptionId;
    private int dateId;
    private int thumbnailId;
    private ListView listView;
    private Context context;
    /**
     * Color for every entity span; it comes from the secondary_color resource, else from a fixed
     * fallback.
     */
    private int linkColor;
    /**
     * When false, getView leaves the thumbnail view untouched.
     */
    private boolean showThumbnails;

    public TweetListAdapter(Context context, ArrayList items, ListView listView, boolean showThumbnails) {
        super(context, R.layout.twitter_list_row, R.id.twitter_description, items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = R.layout.twitter_list_row;
        this.descriptionId = R.id.twitter_description;
        this.dateId = R.id.twitter_date;
        this.thumbnailId = R.id.thumbnail;
        this.nameId = R.id.twitter_name;
        this.screenNameId = R.id.twitter_screenname;
        this.listView = listView;
        this.showThumbnails = showThumbnails;
        Resources res = context.getResources();
        // Resources may be null or the color missing; either case falls through to the fallback
        // below.
        if (res != null) {
            try {
                this.linkColor = res.getColor(R.color.secondary_color);
                return;
            } catch (Resources.NotFoundException e) {
            }
        }
        this.linkColor = -16743231;
    }

    // Colors an entity range; ranges past the end of the text are shifted back so they still fit
    private void applySpan(Spannable text, int start, int end, int textLength) {
        if (text != null && start >= 0 && end >= 0) {
            int textOffset = 0;
            // Example: with a text length of 10, an entity from 5 to 12 gives an offset of 2, so
            // the span covers 5 to 10.
            if (end > textLength) {
                textOffset = end - textLength;
            }
            // If the shift makes start negative, for example 1 to 15 on a length of 10 giving -4
            // to 10, setSpan throws and the entity stays uncolored.
            try {
                // Exclusive at both edges, so text typed at either edge is not colored.
                text.setSpan(new ForegroundColorSpan(this.linkColor), start - textOffset, end - textOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    @Override
    public final boolean hasStableIds() {
        // Stable ids rely on getItemId below returning each tweet's own id.
        return true;
    }

    @Override
    public final long getItemId(int position) {
        TweetItem tw = (TweetItem) getItem(position);
        // A null or invalid item gets -1, so several such items share that id.
        return (tw == null || !tw.isValid()) ? -1 : tw.getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when nothing is recycled; attachToRoot is false because the list
        // adds the row itself.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutResId, parent, false);
            if (convertView != null) {
                TweetViewHolder newHolder = new TweetViewHolder();
                newHolder.nameView = convertView.findViewById(this.nameId);
                newHolder.screenNameView = convertView.findViewById(this.screenNameId);
                newHolder.descriptionView = convertView.findViewById(this.descriptionId);
                newHolder.dateView = convertView.findViewById(this.dateId);
                newHolder.thumbnailView = convertView.findViewById(this.thumbnailId);
                convertView.setTag(newHolder);
            }
        }
        if (convertView != null) {
            TweetViewHolder holder = (TweetViewHolder) convertView.getTag();
            TweetItem tw = (TweetItem) getItem(position);
            // A null or invalid item skips all binding, so the row keeps whatever a recycled view
            // last showed.
            if (holder != null && tw != null && tw.isValid()) {
                if (this.showThumbnails && holder.thumbnailView != null) {
                    String thumbUrl = tw.getProfileImageUrl();
                    ThumbnailCallback thCallback = new ThumbnailCallback(holder.thumbnailView, thumbUrl);
                    // The tag records the requested URL while a load may still be pending;
                    // ThumbnailCallback gets the same view and URL.
                    holder.thumbnailView.setTag(thumbUrl);
                    Drawable thumbnail = this.imageLoader.load(thumbUrl, thCallback);
                    // When load returns a drawable at once, it is shown here and the tag is reset
                    // to null; otherwise the row keeps its previous image for now.
                    if (thumbnail != null) {
                        holder.thumbnailView.setImageDrawable(thumbnail);
                        holder.thumbnailView.setTag(null);
                    }
                }
                String name = tw.getName();
                String screenName = tw.getScreenName();
                // Example: an empty name with screen name jo gives the name @jo and an empty
                // second line; when both are empty, both lines are blank.
                if (!screenName.equals("")) {
                    screenName = "@" + screenName;
                }
                if (name.equals("")) {
                    name = screenName;
                    screenName = "";
                }
                if (holder.nameView != null) {
                    holder.nameView.setText(name);
                }
                if (holder.screenNameView != null) {
                    holder.screenNameView.setText(screenName);
                }
                if (holder.descriptionView != null) {
                    // The length is taken from the raw text before setText; applySpan uses it to
                    // pull ranges that run past the end back inside.
                    int textLength = tw.getText().length();
                    // SPANNABLE makes getText return a Spannable, which the casts below rely on.
                    holder.descriptionView.setText(tw.getText(), TextView.BufferType.SPANNABLE);
                    UserMentionEntity[] userMentions = tw.getUserMentions();
                    if (userMentions != null) {
                        // A null entity array skips that kind of entity.
                        Spannable spannable = (Spannable) holder.descriptionView.getText();
                        for (UserMentionEntity userMention : userMentions) {
                            applySpan(spannable, userMention.getStart(), userMention.getEnd(), textLength);
                        }
                    }
                    HashtagEntity[] hashTags = tw.getHashtags();
                    if (hashTags != null) {
                        Spannable spannable = (Spannable) holder.descriptionView.getText();
                        for (HashtagEntity hashTag : hashTags) {
                            applySpan(spannable, hashTag.getStart(), hashTag.getEnd(), textLength);
                        }
                    }
                    URLEntity[] urls = tw.getUrls();
                    if (urls != null) {
                        Spannable spannable = (Spannable) holder.descriptionView.getText();
                        for (URLEntity url : urls) {
                            applySpan(spannable, url.getStart(), url.getEnd(), textLength);
                        }
                    }
                }
                if (holder.dateView != null) {
                    Date date = tw.getCreatedAt();
                    Date now = new Date();
                    // A null date clears the view, so a recycled row shows no stale date.
                    if (date != null) {
                        String dateText = null;
                        if (this.context != null) {
                            long td = now.getTime() - date.getTime();
                            // Bands by age: under a minute shows seconds, under an hour minutes,
                            // under a day hours, and under three days days plus the time of day; a
                            // future date, an older one or a null context falls to the full date
                            // below.
                            if (td >= 0) {
                                if (td < 60000) {
                                    long secs = td / 1000;
                                    // Example: a td of 45,500 ms gives 45, which also picks the
                                    // plural form.
                                    dateText = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int) secs, secs);
                                } else if (td < 3600000) {
                                    long mins = td / 60000;
                                    if (mins >= 0) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int) mins, mins);
                                    }
                                } else if (td < 86400000) {
                                    long hrs = td / 3600000;
                                    if (hrs >= 0) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int) hrs, hrs);
                                    }
                                } else if (td < 259200000) {
                                    // Example: a td of 190,800,000 ms, two days and five hours,
                                    // gives 2, followed by the short time of the post.
                                    long days = td / 86400000;
                                    if (days >= 0) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.days_ago, (int) days, days) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                                    }
                                }
                            }
                        }
                        // Every case without a relative text ends here, with the medium date and
                        // the short time.
                        if (dateText == null) {
                            dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
                        }
                        holder.dateView.setText(dateText);
                    } else {
                        holder.dateView.setText("");
                    }
                }
            }
        }
        return convertView;
    }
}
