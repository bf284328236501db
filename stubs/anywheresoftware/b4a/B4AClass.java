// Stand-in for the app runtime's class base: an instance holds its own BA.
package anywheresoftware.b4a;
public interface B4AClass {
    public abstract static class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
