// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api.photo;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class VKUploadImage {
    final Bitmap image;
    final VKImageParameters parameters;

    public VKUploadImage(Bitmap image, VKImageParameters parameters) {
        this.image = image;
        this.parameters = parameters;
    }

    public byte[] toJpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, Math.round(parameters.quality * 100), out);
        return out.toByteArray();
    }
}
