/*
 * A stateless singleton that starts the customer-service chat screen through the chat SDK's intent
 * builder.
 */
package com.telrotia.jinwanlicai.util;

import android.content.Context;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

/**
 * Opens the online customer-service chat (the Meiqia SDK's conversation screen).
 */
public class ChatManager {
    private static ChatManager instance;

    private ChatManager() {
        super();
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void start(Context context) {
        // Each call starts a fresh chat screen from the given context.
        context.startActivity(new MQIntentBuilder(context).build());
    }
}
