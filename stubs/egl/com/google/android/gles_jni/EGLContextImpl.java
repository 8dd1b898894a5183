// Stand-in for the device's GL driver (EGL) under Robolectric: an EGL context without the native GLImpl; test classpath only.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Always null here, unlike Android's, which returns a GL.
        return null;
    }
}
