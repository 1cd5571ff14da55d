// Stand-in for the Douyu game SDK's parameters: see DouyuGameSdk.
package com.douyu.gamesdk;

import java.util.LinkedHashMap;

public class DouyuSdkParams extends LinkedHashMap<String, String> {

    public String get(String key, String defaultValue) {
        return getOrDefault(key, defaultValue);
    }
}
