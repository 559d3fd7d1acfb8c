package com.facebook.share.model;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for the Facebook SDK's SharePhotoContent (Facebook is not rebuilt here): the photos'
 * Uris, as the extra "photos".
 */
public class SharePhotoContent extends ShareContent {
    private final ArrayList<String> photos;

    private SharePhotoContent(ArrayList<String> photos) {
        this.photos = photos;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photos", photos);
        return bundle;
    }

    public static class Builder {
        private final ArrayList<String> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(String.valueOf(photo.getImageUrl()));
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photos);
        }
    }
}
