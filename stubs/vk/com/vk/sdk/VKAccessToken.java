// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk;

public class VKAccessToken {
    public final String userId;

    public VKAccessToken(String userId) {
        this.userId = userId;
    }
}
