/*
 * Runs in the background, checks the battery level on a timer and posts a notification when it
 * falls below main's threshold. onCreate builds the shared BA once, runs main's process globals
 * and loads the subs. The service_create event then starts the timer, and each tick reads the
 * current battery state and may call _notif. Starting goes through the starter helper: handleStart
 * either runs from it directly, or a wait runnable first raises service_create and then the start.
 */
package Gestion.mg;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;

public class bateria extends  android.app.Service{
    static bateria mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return bateria.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
   		// Only the first creation in the process builds the BA, runs main's process globals and
   		// loads the subs.
   		if (processBA == null) {
			processBA = new BA(this, null, null, "Gestion.mg", "Gestion.mg.bateria");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.bateria", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise the wait
        // runnable in onStartCommand raises it.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (bateria) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The deprecated start callback forwards with zero flags and id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// The queued runnable raises service_create before the start, and then removes itself
			// from the helper.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (bateria) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so Android doesn't restart the service by itself after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (bateria) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// An intent wrapper is passed only when the service_start sub declares a parameter.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (bateria) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		// Cleared so the static state no longer points at a destroyed service.
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Created in _process_globals, started in service_create and stopped in service_destroy.
 */
public static Timer _timerbateria = null;
public static String  _notif(int _nivel) throws Exception{
NotificationWrapper _notification1 = null;
_notification1 = new NotificationWrapper();
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setVibrate(Common.True);
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence("Batería"),BA.ObjectToCharSequence("Nivel de batería bajo: "+BA.NumberToString(_nivel)+"%"),main.getObject());
// Uses the same id, 1, every time, so a new low reading replaces the earlier notification instead
// of adding another.
_notification1.Notify(1);
return "";
}
public static String  _process_globals() throws Exception{
_timerbateria = new Timer();
return "";
}
public static String  _service_create() throws Exception{
// The interval is in ticks: for example, with main._bateriaminutos set to 5, the timer fires every
// 5 × 60 seconds.
_timerbateria.Initialize(processBA,"TimerBateria",DateTime.TicksPerSecond*60*main._bateriaminutos);
_timerbateria.setEnabled(Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
_timerbateria.setEnabled(Common.False);
return "";
}
public static String  _timerbateria_tick() throws Exception{
// A null receiver makes registerReceiver just return the sticky battery intent without
// subscribing.
Intent _estado = BA.applicationContext.registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
int _level = _estado.getIntExtra(BatteryManager.EXTRA_LEVEL,-1);
int _scale = _estado.getIntExtra(BatteryManager.EXTRA_SCALE,-1);
// Integer percentage that truncates; for example, level 45 on scale 50 gives 4500 / 50 = 90, and
// level 1 on scale 3 gives 33.
int _nivel = _level*100/_scale;
if (_nivel<main._baterianivel) { 
_notif(_nivel);
 };
return "";
}
}
