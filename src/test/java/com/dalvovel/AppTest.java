package com.dalvovel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: each runs against the stand-in server and ends with no request running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        Flow.server();
    }

    @After
    public void settle() {
        Flow.settle();
    }
}
