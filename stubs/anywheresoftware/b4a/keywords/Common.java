// Stand-in for the app runtime's keywords: dialogs, toasts, Wait For, starting activities and services.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static final anywheresoftware.b4a.keywords.DateTime DateTime = null;
    public static final anywheresoftware.b4a.objects.streams.File File = null;
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void WaitFor(String sub, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(sub, rs, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.returnFrom(rs, value);
    }

    public static void MsgboxAsync(CharSequence msg, CharSequence title, BA ba) {
        Msgbox2Async(msg, title, "OK", "", "", null, ba, true);
    }

    public static void Msgbox2Async(CharSequence msg, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(null, "msgbox_result", which);
            }
        };
        // The icon argument is never shown, where B4A's Msgbox2Async sets it as the dialog's icon.
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(msg)
                .setCancelable(cancelable).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        ba.raiseEvent(null, "msgbox_result", DialogResponse.CANCEL);
                    }
                });
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        b.show();
    }

    public static void ToastMessageShow(CharSequence msg, boolean longDuration) {
        Toast.makeText(BA.applicationContext, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context ctx = ba.currentActivity();
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, moduleClass(activity));
        if (ctx == null) {
            ctx = BA.applicationContext;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(i);
    }

    /** A module given as its Class or by name ("Bateria" is Gestion.mg.bateria). */
    private static Class<?> moduleClass(Object module) throws ClassNotFoundException {
        if (module instanceof Class)
            return (Class<?>) module;
        return Class.forName(BA.applicationContext.getPackageName() + "." + module.toString().toLowerCase(BA.cul));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, moduleClass(service)));
    }

    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep)
            throws ClassNotFoundException {
        final Intent i = new Intent(BA.applicationContext, moduleClass(service));
        // Runs after a main-thread delay inside this process and ignores duringSleep, so nothing
        // starts if the process ends first; the B4A keyword schedules the start with AlarmManager
        // instead.
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.applicationContext.startService(i);
            }
        }, Math.max(0, time - System.currentTimeMillis()));
    }

    public static void ExitApplication() {
        for (WeakReference<Activity> a : new ArrayList<WeakReference<Activity>>(BA.activities)) {
            if (a.get() != null)
                a.get().finish();
        }
        BA.activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] arr) {
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.setObject(new ArrayList<Object>(Arrays.asList(arr)));
        return l;
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        if (dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
            java.io.InputStream in = BA.applicationContext.getAssets().open(file);
            b.setObject(BitmapFactory.decodeStream(in));
            in.close();
        } else
            b.setObject(BitmapFactory.decodeFile(new java.io.File(dir, file).getPath()));
        return b;
    }

    public static int DipToCurrent(int v) {
        return Math.round(v * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static String NumberFormat2(double n, int minInt, int maxFrac, int minFrac, boolean grouping) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(n);
    }

    public static char Chr(int c) {
        return (char) c;
    }
}
