// Stand-in for the network library's server socket: a plain java.net.ServerSocket and the local IPv4 address.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Collections;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private int port;

        /**
         * The ba and eventName arguments are ignored here; the runtime's server socket raises
         * eventName_NewConnection once for each Listen call, and Listen must be called again
         * before the next connection.
         */
        public void Initialize(anywheresoftware.b4a.BA ba, int port, String eventName) {
            this.port = port;
        }

        // Accepts and closes connections on a daemon thread (no event sub handles them).
        public void Listen() {
            final ServerSocket ss;
            try {
                ss = new ServerSocket(port);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Thread t = new Thread(() -> {
                while (true) {
                    try {
                        ss.accept().close();
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        }

        public String GetMyIP() {
            try {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                        if (a instanceof Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
                    }
                }
            } catch (SocketException e) {
                // fall through to the loopback address
            }
            return "127.0.0.1";
        }
    }
}
