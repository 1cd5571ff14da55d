// Stand-in for the Douyu game SDK's callback: see DouyuGameSdk.
package com.douyu.gamesdk;

public interface DouyuCallback {

    void onSuccess(DouyuSdkParams data);

    void onError(String code, String msg);
}
