// Stand-in for the JavaObject library: reflection on real objects and classes.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String cls) {
        setObject(forName(cls));
        return this;
    }

    public JavaObject InitializeContext(BA ba) {
        android.app.Activity a = ba.currentActivity();
        // Without a current activity the application context is used, where the library gives the
        // running service.
        setObject(a != null ? a : BA.applicationContext);
        return this;
    }

    public JavaObject InitializeNewInstance(String cls, Object[] args) {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : forName(cls).getConstructors()) {
            if (accepts(c.getParameterTypes(), a)) {
                try {
                    setObject(c.newInstance(a));
                    return this;
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException("No constructor of " + cls + " fits the arguments");
    }

    public Object RunMethod(String m, Object[] args) {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(m) && accepts(method.getParameterTypes(), a)) {
                method.trySetAccessible();
                try {
                    return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, a);
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException("No method " + m + " of " + cls.getName() + " fits the arguments");
    }

    public JavaObject RunMethodJO(String m, Object[] args) {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(m, args));
        return jo;
    }

    private static Class<?> forName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static RuntimeException unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (t.isPrimitive()) {
                if (a == null || box(t) != a.getClass()) return false;
            } else if (a != null && !t.isInstance(a)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == boolean.class) return Boolean.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return Character.class;
    }
}
