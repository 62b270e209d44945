// Stand-in for Firebase App Indexing (com.google.firebase.appindexing): no package registry serves it. One entry of the index.
package com.google.firebase.appindexing;

/**
 * An immutable entry copied from its Builder; FirebaseAppIndex keys entries by url, so an entry
 * with an equal url replaces the older one.
 */
public final class Indexable {
    final String name;
    final String description;
    final String image;
    final String url;

    private Indexable(Builder builder) {
        name = builder.name;
        description = builder.description;
        image = builder.image;
        url = builder.url;
    }

    public static final class Builder {
        private String name;
        private String description;
        private String image;
        private String url;

        public Builder setName(String value) {
            name = value;
            return this;
        }

        public Builder setDescription(String value) {
            description = value;
            return this;
        }

        public Builder setImage(String value) {
            image = value;
            return this;
        }

        public Builder setUrl(String value) {
            url = value;
            return this;
        }

        public Indexable build() {
            return new Indexable(this);
        }
    }
}
