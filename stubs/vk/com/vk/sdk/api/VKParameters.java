// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api;

import java.util.HashMap;

public class VKParameters extends HashMap<String, Object> {
    //Пары ключ, значение
    public static VKParameters from(Object... keysAndValues) {
        VKParameters parameters = new VKParameters();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            parameters.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return parameters;
    }
}
