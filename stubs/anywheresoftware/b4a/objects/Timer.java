// Stand-in for the app runtime's timer: raises <name>_tick every interval on the main looper while enabled
// and its module is not paused.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled)
                return;
            BA.handler.postDelayed(this, interval);
            if (!ba.processBA.activityPaused)
                ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean b) {
        enabled = b;
        BA.handler.removeCallbacks(tick);
        if (b)
            BA.handler.postDelayed(tick, interval);
    }
}
