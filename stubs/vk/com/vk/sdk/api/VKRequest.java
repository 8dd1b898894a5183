// Stand-in for the VK Android SDK (sign-in and wall posting), which cannot be had here: only what AndroidLauncher calls.
package com.vk.sdk.api;

//Запрос выполняется сразу здесь же и отвечает слушателю
public class VKRequest {
    interface Work {
        Object run(VKRequest request) throws Exception;
    }

    public final VKParameters parameters;
    final Work work;
    Class<?> modelClass;

    VKRequest(VKParameters parameters, Work work) {
        this.parameters = parameters;
        this.work = work;
    }

    public void setModelClass(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    public void executeWithListener(VKRequestListener listener) {
        VKResponse response = new VKResponse();
        try {
            response.parsedModel = work.run(this);
        } catch (Exception e) {
            listener.onError(new VKError(String.valueOf(e)));
            return;
        }
        listener.onComplete(response);
    }

    public abstract static class VKRequestListener {
        public void onComplete(VKResponse response) {
        }

        public void onError(VKError error) {
        }
    }
}
