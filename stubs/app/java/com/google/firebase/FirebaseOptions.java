package com.google.firebase;

/**
 * Stands in for Firebase's client options (firebase-common), built as OctoDeskApp builds them.
 */
public final class FirebaseOptions {
    public final String applicationId;
    public final String apiKey;
    public final String gcmSenderId;
    public final String storageBucket;
    public final String projectId;

    private FirebaseOptions(Builder b) {
        applicationId = b.applicationId;
        apiKey = b.apiKey;
        gcmSenderId = b.gcmSenderId;
        storageBucket = b.storageBucket;
        projectId = b.projectId;
    }

    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String gcmSenderId;
        private String storageBucket;
        private String projectId;

        public Builder setApplicationId(String v) { applicationId = v; return this; }
        public Builder setApiKey(String v) { apiKey = v; return this; }
        public Builder setGcmSenderId(String v) { gcmSenderId = v; return this; }
        public Builder setStorageBucket(String v) { storageBucket = v; return this; }
        public Builder setProjectId(String v) { projectId = v; return this; }

        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
