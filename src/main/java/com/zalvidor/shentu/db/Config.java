/*
 * Lazily created singleton that reads the text of the gameName element from the assets file
 * config.xml. getGameName returns null until parseXml has run and found that tag.
 */
package com.zalvidor.shentu.db;

import android.content.Context;
import android.util.Xml;

import com.zalvidor.shentu.util.Tools;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class Config {

    private static Config instance;
    private String gameName;

    public static Config getInstance() {
        if (instance == null)
            instance = new Config();
        return instance;
    }

    public void parseXml(Context context) {
        try (InputStream in = context.getAssets().open("config.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Every event is scanned, so when several gameName tags appear, the last one wins.
            while (parser.next() != XmlPullParser.END_DOCUMENT)
                if (parser.getEventType() == XmlPullParser.START_TAG && "gameName".equals(parser.getName()))
                    gameName = parser.nextText();
        } catch (Exception e) {
            // Any failure, such as a missing file or malformed XML, is only logged, and gameName
            // keeps its previous value.
            Tools.log("config.xml: " + e);
        }
    }

    public String getGameName() {
        return gameName;
    }
}
