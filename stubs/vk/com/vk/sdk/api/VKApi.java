// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api;

import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKUploadImage;

public class VKApi {
    //Загрузка картинки: кодирует её в JPEG с качеством из параметров
    public static VKRequest uploadWallPhotoRequest(VKUploadImage image, long userId, int groupId) {
        return new VKRequest(VKParameters.from("user_id", userId, "group_id", groupId),
                request -> new VKPhotoArray(new VKApiPhoto(image.toJpeg())));
    }

    public static VKApiWall wall() {
        return new VKApiWall();
    }

    public static class VKApiWall {
        //Пост: ответом служит модель, заданная setModelClass, собранная из параметров
        public VKRequest post(VKParameters parameters) {
            return new VKRequest(parameters,
                    request -> request.modelClass.getConstructor(VKParameters.class).newInstance(request.parameters));
        }
    }
}
