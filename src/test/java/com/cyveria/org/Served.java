package com.cyveria.org;

import org.junit.BeforeClass;

/** Base of the tests that talk to the stand-in: it starts before ApiHelper is first touched. */
public abstract class Served {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }
}
