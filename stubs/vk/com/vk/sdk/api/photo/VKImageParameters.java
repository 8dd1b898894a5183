// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api.photo;

public class VKImageParameters {
    public final float quality;

    VKImageParameters(float quality) {
        this.quality = quality;
    }

    public static VKImageParameters jpgImage(float quality) {
        return new VKImageParameters(quality);
    }
}
