// Stand-in for the device's GL driver (EGL) under Robolectric, which has no native EGL: on the test classpath only.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;
import java.lang.reflect.Proxy;

public abstract class EGLContext {
    //EGL10, который предлагает одну конфигурацию: libGDX находит OpenGL ES 2.0
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class},
            (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
