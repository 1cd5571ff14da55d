/*
 * Static handlers that pass SDK login, account-switch, logout and exit events to the MainActivity
 * given to init. Every handler except onExit dereferences that activity, so init must run before
 * any callback arrives.
 */
package com.zalvidor.shentu;

import com.zalvidor.shentu.sdk.DouyuDelegate;
import com.zalvidor.shentu.ui.activity.MainActivity;

public class PlatformSDK {

    private static MainActivity game;

    public static void init(MainActivity activity) {
        game = activity;
    }

    public static void onLogin(boolean success, String sid, String token, String appId, String msg) {
        // A failed login shows the message instead of the sid, for example "login cancelled".
        game.showAccount(success ? sid : msg);
    }

    public static void onSwitchAccount(boolean success, String sid, String token, String msg, String appId, String extra) {
        game.showAccount("");
        DouyuDelegate.doLogin(game);
    }

    public static void onLogout() {
        game.showAccount("");
    }

    public static void onExit() {
        MainApplication.getInstance().exit();
    }
}
