/*
 * Game screen. On creation it registers with MainApplication, takes its title from Config and
 * shows a single TextView that PlatformSDK callbacks fill through showAccount. It then wires
 * PlatformSDK to itself and starts the Douyu login. The back key asks DouyuDelegate to exit
 * instead of closing the activity.
 */
package com.zalvidor.shentu.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.db.Config;
import com.zalvidor.shentu.sdk.DouyuDelegate;

public class MainActivity extends Activity {

    private TextView accountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().addActivity(this);
        setTitle(Config.getInstance().getGameName());
        accountView = new TextView(this);
        setContentView(accountView);
        // PlatformSDK.init runs before doLogin so that login callbacks find this activity.
        PlatformSDK.init(this);
        DouyuDelegate.getInstance().init(this);
        DouyuDelegate.doLogin(this);
    }

    public void showAccount(String account) {
        accountView.setText(account);
    }

    @Override
    public void onBackPressed() {
        DouyuDelegate.exit(this);
    }
}
