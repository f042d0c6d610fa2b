/*
 * Lazily created singleton for session state, loading a cached config and a token from preferences
 * when built. login and logout write the is_login preference and the in-memory flag together, but
 * isLoggedIn rereads the preference on every call. The push client id and channel are fetched on
 * first request and cached, and both need HixgoApplication.onCreate to have set the context.
 */
package com.teldetra.hixgo.app;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.models.Config;
import com.teldetra.hixgo.util.ChannelHelper;
import com.teldetra.hixgo.util.PreferenceUtil;

public class UserSession {
    private static UserSession instance;
    private String token;
    private Config.ConfigData config;
    private boolean loggedIn;
    private String clientId;

    private UserSession() {
        load();
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public synchronized static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public Config.ConfigData getConfig() {
        return config;
    }

    public String getToken() {
        return token;
    }

    public void load() {
        // Config stays null when no config preference has been saved.
        if (PreferenceUtil.contains("config")) {
            config = (Config.ConfigData) PreferenceUtil.getObject("config");
        }

        token = PreferenceUtil.get("token", "", String.class);
        loggedIn = isLoggedIn();
    }

    public String getClientId() {
        // Fetched again while empty, so an empty id from PushManager is not cached.
        if (TextUtils.isEmpty(clientId)) {
            clientId = PushManager.getInstance().getClientid(HixgoApplication.getAppContext());
        }
        return clientId;
    }

    public void login() {
        PreferenceUtil.put("is_login", true);
        loggedIn = true;
    }

    public void logout() {
        PreferenceUtil.put("is_login", false);
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return PreferenceUtil.get("is_login", false, Boolean.class);
    }


    /**
     * Static, so the cached channel is shared process-wide; the string passed to ChannelHelper
     * below is handed over unchanged.
     */
    public static String channel = null;

    public String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelHelper.getChannel(HixgoApplication.getAppContext(), "guanwang");
        }
        return channel;
    }
}
