// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api.model;

import java.util.ArrayList;
import java.util.Arrays;

public class VKAttachments extends ArrayList<VKApiPhoto> {
    public VKAttachments(VKApiPhoto... photos) {
        super(Arrays.asList(photos));
    }
}
