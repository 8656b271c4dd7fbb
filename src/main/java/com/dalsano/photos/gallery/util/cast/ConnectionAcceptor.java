/*
 * Accepts client connections on the server's socket in a loop, registers each one, sets a 5000 ms
 * read timeout, and hands a SocketHandler to the server's asyncRunner.
 */
package com.dalsano.photos.gallery.util.cast;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

class ConnectionAcceptor implements Runnable {
    final NanoHTTPD server;

    ConnectionAcceptor(NanoHTTPD server) {
        this.server = server;
    }

    @Override
    public void run() {
        // IOExceptions from accept or setup are swallowed, and the loop stops once the server
        // socket is found closed.
        do {
            try {
                Socket accept = server.myServerSocket.accept();
                server.registerConnection(accept);
                accept.setSoTimeout(5000);
                InputStream inputStream = accept.getInputStream();
                server.asyncRunner.exec(new SocketHandler(this, accept, inputStream));
            } catch (IOException ignored) {
            }
        } while (!server.myServerSocket.isClosed());
    }
}
