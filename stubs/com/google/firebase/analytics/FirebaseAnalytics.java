// Stand-in for Firebase Analytics: nothing is collected or sent; it keeps the collection switch
// it is given in the app's preferences ("analytics" / "collection_enabled").
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context.getApplicationContext());
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        context.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit()
                .putBoolean("collection_enabled", enabled).apply();
    }
}
