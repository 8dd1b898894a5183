// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api;

public class VKError {
    public final String errorMessage;

    public VKError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
