// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api.model;

import com.vk.sdk.api.VKParameters;

public class VKWallPostResult {
    public final Object owner_id, message, attachments;

    public VKWallPostResult(VKParameters post) {
        owner_id = post.get("owner_id");
        message = post.get("message");
        attachments = post.get("attachments");
    }
}
