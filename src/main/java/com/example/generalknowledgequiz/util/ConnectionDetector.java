package com.example.generalknowledgequiz.util;

import android.content.Context;

/**
 * Keeps the context of the screen that asks about the network.
 */
public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
