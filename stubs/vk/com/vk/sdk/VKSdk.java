// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public class VKSdk {
    public static final int VK_SDK_REQUEST_CODE = 0x564B;
    public static final String LOGIN_ACTION = "com.vk.sdk.LOGIN";
    public static final String EXTRA_USER_ID = "user_id";

    //Запускает окно входа ВКонтакте, ответ придет в onActivityResult
    public static void login(Activity activity, String... scope) {
        activity.startActivityForResult(new Intent(LOGIN_ACTION).putExtra("scope", scope), VK_SDK_REQUEST_CODE);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != VK_SDK_REQUEST_CODE) return false;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_USER_ID) != null) {
            callback.onResult(new VKAccessToken(data.getStringExtra(EXTRA_USER_ID)));
        } else {
            callback.onError(new VKError("login cancelled"));
        }
        return true;
    }
}
