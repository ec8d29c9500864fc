// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate, served only as an Android AAR with native
// code that cannot run here): a small in-memory IM client. Accounts made with createAccount live
// for the life of the process; login and logout check them and answer through the callback before
// they return. getCurrentUser is the logged-in user name, or null.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    /** Error codes the callbacks and exceptions carry (the SDK's EMError values). */
    static final int GENERAL_ERROR = 1;
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_AUTHENTICATION_FAILED = 202;
    static final int USER_ALREADY_EXIST = 203;
    static final int USER_NOT_FOUND = 204;
    static final int USER_ALREADY_LOGIN = 200;

    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.options = options != null ? options : new EMOptions();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Registers an account. Throws when the name or password is empty or the name is taken.
     */
    public synchronized void createAccount(String username, String password)
            throws HyphenateException {
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(INVALID_USER_NAME, "username is empty");
        }
        if (TextUtils.isEmpty(password)) {
            throw new HyphenateException(INVALID_PASSWORD, "password is empty");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(USER_ALREADY_EXIST, "user already exists: " + username);
        }
        accounts.put(username, password);
        log("account created: " + username);
    }

    /**
     * Logs in with an account made by createAccount. The callback gets onSuccess, or onError when
     * the client is not initialised, someone is already logged in, the user is unknown or the
     * password is wrong.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code;
        String error;
        synchronized (this) {
            if (context == null) {
                code = GENERAL_ERROR;
                error = "EMClient.init has not been called";
            } else if (currentUser != null) {
                code = USER_ALREADY_LOGIN;
                error = "already logged in as " + currentUser;
            } else if (!accounts.containsKey(username)) {
                code = USER_NOT_FOUND;
                error = "user not found: " + username;
            } else if (!accounts.get(username).equals(password)) {
                code = USER_AUTHENTICATION_FAILED;
                error = "wrong password";
            } else {
                currentUser = username;
                code = 0;
                error = null;
            }
        }
        log(code == 0 ? "login: " + username : "login failed: " + error);
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    /**
     * Logs out and empties the in-memory conversations and groups; what was stored stays for the
     * next login. There is no push token to unbind here.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        chatManager.clearLoaded();
        groupManager.clearLoaded();
        log("logout");
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    private void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
