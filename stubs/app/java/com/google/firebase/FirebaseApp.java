package com.google.firebase;

import android.content.Context;

/**
 * Stands in for Firebase's app registry (firebase-common): the default app exists once
 * initializeApp has been given options, or a google_app_id string resource is present.
 */
public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    /** Returns null when the resources hold no google_app_id, like the real one. */
    public static FirebaseApp initializeApp(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return initializeApp(context, new FirebaseOptions.Builder().setApplicationId(context.getString(id)).build());
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (defaultApp != null) {
            throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
        }
        defaultApp = new FirebaseApp(options);
        return defaultApp;
    }
}
