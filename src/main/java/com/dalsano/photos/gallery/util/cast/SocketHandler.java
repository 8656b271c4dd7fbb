/*
 * Serves one accepted client connection. It builds an HTTP session over the socket's streams with
 * a fresh temp file manager from the server's factory, runs it until the socket closes, then
 * releases the connection.
 */
package com.dalsano.photos.gallery.util.cast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

class SocketHandler implements Runnable {
    final ConnectionAcceptor owner;
    final Socket socket;
    final InputStream inputStream;

    SocketHandler(ConnectionAcceptor connectionAcceptor, Socket socket, InputStream inputStream) {
        this.owner = connectionAcceptor;
        this.socket = socket;
        this.inputStream = inputStream;
    }

    @Override
    public void run() {
        OutputStream outputStream = null;
        try {
            outputStream = this.socket.getOutputStream();
            NanoHTTPD.TempFileManager tempFileManager = owner.server.tempFileManagerFactory.create();
            NanoHTTPD.HTTPSession session = owner.server.new HTTPSession(tempFileManager, this.inputStream, outputStream, this.socket.getInetAddress());
            // execute is called again and again on the same session, so one connection can carry
            // several requests until the socket closes.
            while (!this.socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            // A SocketException carrying the shutdown message is expected and not printed
            if (!(e instanceof SocketException) || !"NanoHttpd Shutdown".equals(e.getMessage())) {
                e.printStackTrace();
            }
        } finally {
            // This cleanup runs on success and failure alike: both streams and the socket go to
            // safeClose, and unRegisterConnection is called after them.
            NanoHTTPD.safeClose(outputStream);
            NanoHTTPD.safeClose(this.inputStream);
            NanoHTTPD.safeClose(this.socket);
            owner.server.unRegisterConnection(this.socket);
        }
    }
}
