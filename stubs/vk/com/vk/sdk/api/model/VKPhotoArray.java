// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api.model;

import java.util.ArrayList;
import java.util.Arrays;

public class VKPhotoArray extends ArrayList<VKApiPhoto> {
    public VKPhotoArray(VKApiPhoto... photos) {
        super(Arrays.asList(photos));
    }
}
