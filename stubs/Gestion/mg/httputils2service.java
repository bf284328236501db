// Stand-in for the HTTP library's service module: httpjob runs its own thread, so only its globals remain.
package Gestion.mg;
public class httputils2service {
    public static String _process_globals() throws Exception { return ""; }
}
