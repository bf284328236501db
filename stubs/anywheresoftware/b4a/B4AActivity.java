// Stand-in for the app runtime's activity interface.
package anywheresoftware.b4a;
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
