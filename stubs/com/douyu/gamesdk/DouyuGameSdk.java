// Stand-in for the Douyu game SDK, a sign-in and billing service that no registry serves:
// login and exit ask in plain dialogs, pay always answers unpaid.
package com.douyu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.UUID;

public class DouyuGameSdk {

    private static final DouyuGameSdk instance = new DouyuGameSdk();
    private DouyuCallback sdkCallback;

    public static DouyuGameSdk getInstance() {
        return instance;
    }

    public static void debugMode(boolean debug) {
    }

    public static String getSDKVersion() {
        return "stand-in 1.0";
    }

    public Bitmap getSplashBitmap(Context context, boolean landscape) {
        return BitmapFactory.decodeStream(DouyuGameSdk.class.getResourceAsStream("splash.png"));
    }

    public void setSdkCallback(DouyuCallback callback) {
        sdkCallback = callback;
    }

    /** The SDK's account menu: code "-107" when the player switches account, another on logout. */
    public void accountMenu(String code, String msg) {
        sdkCallback.onError(code, msg);
    }

    public void login(Activity activity, DouyuCallback callback) {
        DouyuSdkParams params = new DouyuSdkParams();
        params.put("sid", UUID.randomUUID().toString());
        new AlertDialog.Builder(activity).setCancelable(false)
                .setPositiveButton("Log in", (dialog, which) -> callback.onSuccess(params))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onError("-1", "login cancelled")).show();
    }

    public void showExitDialog(Activity activity, DouyuCallback callback) {
        new AlertDialog.Builder(activity)
                .setPositiveButton("Exit", (dialog, which) -> callback.onSuccess(new DouyuSdkParams()))
                .setNegativeButton("Cancel", (dialog, which) -> callback.onError("-1", "exit cancelled")).show();
    }

    public void pay(DouyuSdkParams params, DouyuCallback callback) {
        callback.onError("-2", "unpaid: the stand-in takes no payment");
    }
}
