package com.belrinia.iws;

import java.io.IOException;
import java.net.ServerSocket;

import org.apache.axis.transport.http.SimpleAxisServer;

/** Starts the stand-in service of stubs/ once, on the port that iwsclient.properties names. */
class StandIn {

  private static SimpleAxisServer server;

  static synchronized void start() throws Exception {
    // Later calls reuse the running server.
    if (server == null) {
      server = new SimpleAxisServer();
      // Port 8080 matches the default services URL; if the port is busy, the ServerSocket
      // constructor throws.
      server.setServerSocket(new ServerSocket(8080));
      server.start(true);
    }
  }

  /** A URL on this machine that nothing listens on. */
  static String deadURL() throws IOException {
    // Port 0 asks the system for any free port.
    ServerSocket socket = new ServerSocket(0);
    int port = socket.getLocalPort();
    socket.close();
    return "http://localhost:" + port + "/iws/services/Intellimetric";
  }
}
