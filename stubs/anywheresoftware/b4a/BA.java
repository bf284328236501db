// Stand-in for the app runtime's central object: the sub table, event dispatch, Wait For and activity results.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BA {
    public static Handler handler;
    public static java.util.Locale cul = java.util.Locale.US;
    public static Application applicationContext;
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    public android.app.Service service;
    public Activity activity;
    public final Context context;
    public final BALayout vg;
    /** The module's process BA (itself for a process BA): Wait For and activity results live there. */
    public final BA processBA;
    private final Object eventsTarget;
    /** Set while the module is paused (an activity) or destroyed (a service): its timers raise no ticks then. */
    public boolean activityPaused;
    private final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
    /** Every pending Wait For: {root BA, event, sender filter, resumable sub}. */
    private static final ArrayList<Object[]> waits = new ArrayList<Object[]>();
    /** The activities started in this process, for ExitApplication. */
    public static final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent data);
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.eventsTarget = null;
        if (processBA == null) {
            applicationContext = (Application) context.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
            this.processBA = this;
            sharedProcessBA = new SharedProcessBA();
        } else {
            this.processBA = processBA;
            htSubs = processBA.htSubs;
            sharedProcessBA = processBA.sharedProcessBA;
            if (context instanceof Activity) {
                activity = (Activity) context;
                activities.add(new WeakReference<Activity>(activity));
            }
        }
    }

    public BA(BA otherBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = otherBA.context;
        this.vg = otherBA.vg;
        this.activity = otherBA.activity;
        this.processBA = otherBA.processBA;
        this.sharedProcessBA = otherBA.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    /**
     * Always false here; the B4A runtime reports true while running in rapid debug mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** The activity that shows this module now, or null. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA == null || sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /**
     * Ignores allowDuringPause and throwErrorIfMissingSub: events reach the sub even while the
     * module is paused, and a missing sub just returns null, whereas the B4A runtime skips such
     * events while paused and can throw for a missing sub.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        String ev = event.toLowerCase(cul);
        for (Iterator<Object[]> it = waits.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if (w[0] == processBA && w[1].equals(ev) && matches(w[2], sender)) {
                it.remove();
                resume((ResumableSub) w[3], params);
                return null;
            }
        }
        Method m = htSubs == null ? null : htSubs.get(ev);
        if (m == null)
            return null;
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget,
                    params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    private static boolean matches(Object filter, Object sender) {
        return filter == null || filter == sender
                || (filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) filter).getObject() == sender);
    }

    private void resume(ResumableSub rs, Object[] params) {
        try {
            rs.resume(processBA, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
        return null;
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissingSub, Object[] params) {
        raiseEventFromUI(sender, event, params);
    }

    /** Common.WaitFor: the next raise of the event on this module (from that sender) resumes rs. */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        waits.add(new Object[] {processBA, event.toLowerCase(cul), senderFilter, rs});
    }

    /** Common.ReturnFromResumableSub: raises "complete" for whoever waits for rs, after the current sub ends. */
    public static void returnFrom(final ResumableSub rs, final Object value) {
        handler.post(new Runnable() {
            public void run() {
                for (Object[] w : waits) {
                    if (w[1].equals("complete") && w[2] != null && matches(w[2], rs)) {
                        ((BA) w[0]).raiseEvent(rs, "complete", value);
                        return;
                    }
                }
            }
        });
    }

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int code;
        synchronized (processBA.resultListeners) {
            code = processBA.resultListeners.size() + 1;
            processBA.resultListeners.put(code, listener);
        }
        currentActivity().startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult l = processBA.resultListeners.remove(requestCode);
        if (l != null)
            l.ResultArrived(resultCode, data);
    }

    public boolean runHook(String hookName, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean b) {
        activityPaused = b;
    }

    public void setLastException(Exception e) {
        // Only logs the exception; the B4A runtime also keeps it for the LastException keyword.
        LogInfo(String.valueOf(e));
    }

    public static void LogInfo(String s) {
        Log.i("B4A", s);
    }

    public static String NumberToString(int v) {
        return Integer.toString(v);
    }

    public static String NumberToString(long v) {
        return Long.toString(v);
    }

    public static String NumberToString(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15)
            return Long.toString((long) v);
        return new BigDecimal(Double.toString(v)).toPlainString();
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        return (long) Double.parseDouble(String.valueOf(o).trim());
    }

    /**
     * Any other text gives false here, where the B4A runtime throws for text it cannot parse as a
     * boolean.
     */
    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return "true".equalsIgnoreCase(String.valueOf(o).trim());
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue()
                    : String.valueOf(test).equals(String.valueOf(values[i])))
                return i;
        }
        return -1;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        public static final Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }
}
