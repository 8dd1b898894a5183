// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api;

public class VKResponse {
    public Object parsedModel;
}
