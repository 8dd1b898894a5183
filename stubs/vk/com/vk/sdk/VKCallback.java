// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<T> {
    void onResult(T res);

    void onError(VKError error);
}
