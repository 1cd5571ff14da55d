/*
 * Shows the Douyu SDK's splash bitmap full screen for three seconds, then loads the XML
 * configuration and starts MainActivity. The activity registers itself with MainApplication on
 * creation so the application can finish it from startGame.
 */
package com.zalvidor.shentu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.douyu.gamesdk.DouyuGameSdk;
import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.db.Config;

public class SplashActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flag are applied before setContentView, because
        // Android rejects requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DouyuGameSdk.debugMode(true);
        MainApplication.getInstance().addActivity(this);
        // splash image
        Bitmap bitmap = DouyuGameSdk.getInstance().getSplashBitmap(this, false);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posting through the view runs startGame on the UI thread after 3000 ms, and finish()
        // follows it there.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startGame();
                finish();
            }
        }, 3000);
    }

    public void startGame() {
        // Config is parsed here, before MainActivity is launched, so it is loaded when
        // MainActivity starts.
        Config.getInstance().parseXml(SplashActivity.this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        MainApplication.getInstance().finishActivity(SplashActivity.this);
    }
}
