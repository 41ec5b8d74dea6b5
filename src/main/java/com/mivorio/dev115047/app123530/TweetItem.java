/*
 * Wraps one twitter4j Status and exposes its id, the author's names and profile image URL, its
 * text and creation time, and its mention, hashtag and URL entities, each read from the Status on
 * every call.
 */
package com.mivorio.dev115047.app123530;

import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.Status;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

/**
 * A tweet as twitter4j's Status gives it.
 */
final class TweetItem {
    private final Status status;

    TweetItem(Status status) {
        this.status = status;
    }

    /**
     * getName, getScreenName and getProfileImageUrl dereference the user, so they throw
     * NullPointerException when this returns false.
     */
    boolean isValid() {
        return this.status.getUser() != null;
    }

    long getId() {
        return this.status.getId();
    }

    String getName() {
        return this.status.getUser().getName();
    }

    String getScreenName() {
        return this.status.getUser().getScreenName();
    }

    String getProfileImageUrl() {
        return this.status.getUser().getProfileImageURL();
    }

    String getText() {
        return this.status.getText();
    }

    Date getCreatedAt() {
        return this.status.getCreatedAt();
    }

    UserMentionEntity[] getUserMentions() {
        return this.status.getUserMentionEntities();
    }

    HashtagEntity[] getHashtags() {
        return this.status.getHashtagEntities();
    }

    URLEntity[] getUrls() {
        return this.status.getURLEntities();
    }
}
