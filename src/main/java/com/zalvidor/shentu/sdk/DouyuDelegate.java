/*
 * Connects the game's PlatformSDK layer to the Douyu game SDK. init registers one SDK-wide
 * callback that turns error codes into either an account switch or a logout. The static doLogin,
 * exit and pay methods each move onto the activity's UI thread, call the matching DouyuGameSdk
 * method and report the outcome through PlatformSDK or the log. The global callback is set only by
 * init on the singleton, while the static methods never touch the singleton.
 */
package com.zalvidor.shentu.sdk;

import android.app.Activity;

import com.douyu.gamesdk.DouyuCallback;
import com.douyu.gamesdk.DouyuGameSdk;
import com.douyu.gamesdk.DouyuSdkParams;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.util.MD5Util;
import com.zalvidor.shentu.util.Tools;

public class DouyuDelegate {

    /**
     * Created lazily by getInstance on its first call; later calls return the same object.
     */
    private static DouyuDelegate instance;

    public static DouyuDelegate getInstance() {
        if (instance == null)
            instance = new DouyuDelegate();
        return instance;
    }

    /**
     * The activity argument is not used. Turns on SDK debug mode and installs the callback the SDK
     * uses for events outside a specific request, where success is only logged.
     */
    public void init(Activity activity) {
        DouyuGameSdk.debugMode(true);
        DouyuGameSdk.getInstance().setSdkCallback(new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams data) {
                Tools.log("on success");
            }

            @Override
            public void onError(String code, String msg) {
                Tools.log("code = " + code + " msg = " + msg);
                // Code "-107" is handled as an account switch, forwarded with empty strings except
                // for the SDK message and the app id. Every other error code is handled as a
                // logout.
                if ("-107".equals(code)) {
                    Tools.log("DouyuCallback.CODE_SWITCH_ACCOUNT");
                    PlatformSDK.onSwitchAccount(true, "", "", msg,"YOUR_DOUYU_APP_ID","");
                } else {
                    Tools.log("on error");
                    PlatformSDK.onLogout();
                }
            }
        });
    }

    /**
     * Does nothing when activity is null. Otherwise each login result reaches PlatformSDK.onLogin:
     * on success the result's "sid" value (empty if absent) is passed, and on failure the SDK
     * message goes in the last argument.
     */
    public static void doLogin(final Activity activity) {
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DouyuGameSdk.getInstance().login(activity, new DouyuCallback() {
                        @Override
                        public void onSuccess(DouyuSdkParams data) {
                            Tools.log("login success");
                            PlatformSDK.onLogin(true, data.get("sid",""), "", "YOUR_DOUYU_APP_ID","");
                        }

                        @Override
                        public void onError(String code, String msg) {
                            Tools.log("login failure code = " + code + " msg = " + msg);
                            PlatformSDK.onLogin(false, "", "", "YOUR_DOUYU_APP_ID",msg);
                        }
                    });
                }
            });
    }


    /**
     * Only a successful dialog result calls PlatformSDK.onExit. Errors are ignored, and a null
     * activity does nothing.
     */
    public static void exit(final Activity activity) {
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DouyuGameSdk.getInstance().showExitDialog(activity, new DouyuCallback() {
                        @Override
                        public void onSuccess(DouyuSdkParams data) {
                            PlatformSDK.onExit();
                        }

                        @Override
                        public void onError(String code, String msg) {
                        }
                    });
                }
            });
    }

    /**
     * Packs the caller's values into the SDK's payment parameters, with method_version fixed to
     * "v2" and sign and callback passed through unchanged. Success and failure are only logged;
     * PlatformSDK receives no payment result.
     */
    public static void pay(final Activity activity, final String orderID, final String serverID, final String roleName,
                           final String title, final String amount, final String sign,final String callback) {
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DouyuSdkParams payParams = new DouyuSdkParams();
                    payParams.put("method_version","v2");
                    payParams.put("third_order_id", orderID);
                    payParams.put("area_id", serverID);
                    payParams.put("role_name", roleName);
                    payParams.put("title", title);
                    payParams.put("amount", amount);
                    payParams.put("sign", sign);
                    payParams.put("callback", callback);
                    Tools.log(payParams.toString());
                    // debug: compute client-side signatures for comparison with the server sign
                    String signString = "amount=100&area_id=301805&order_id=201810171736544962&role_name=测试角色&title=元宝1&key=YOUR_DOUYU_PAY_KEY";
                    String clientSign = MD5Util.getStrMD5(signString);
                    Tools.log("client sign = " + clientSign);

                    signString = "amount=" + amount + "&area_id=" + serverID + "&order_id="+orderID+"&role_name=" + roleName + "&title="+title+"&key=YOUR_DOUYU_PAY_KEY";
                     clientSign = MD5Util.getStrMD5(signString);
                    Tools.log("client sign2 = " + clientSign);
                    DouyuGameSdk.getInstance().pay(payParams, new DouyuCallback() {
                        @Override
                        public void onSuccess(DouyuSdkParams data) {
                            Tools.log("pay success");
                        }

                        @Override
                        public void onError(String code, String msg) {
                            Tools.log("pay failure code = " + code + " msg = " + msg);
                        }
                    });
                }
            });
    }

    /**
     * Passes through the version string reported by DouyuGameSdk.
     */
    public static String getSDKVersion() {
        return DouyuGameSdk.getSDKVersion();
    }

}
