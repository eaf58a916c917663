// A stand-in of the app's server: one endpoint (one ApiService path) of StandInServer.
package standin;

import java.io.IOException;

/** Answers one request; runs one at a time, so it may change user state freely. */
public interface Endpoint {
    Reply answer(Request request) throws IOException;
}
