/*
 * Runs StartPresenter against the StandIn HTTP server with a recording IStartView attached,
 * checking that the start picture is fetched and then downloaded to a file whose bytes match the
 * served picture. Each test builds a new presenter after resetting the server, and reads the
 * callbacks back through StandIn.waitFor on View's references, which are null until the presenter
 * reports. The other cases serve the picture from a bare JDK HttpServer with no Content-Type,
 * store a shop without a login, and take the server down to reach the failure branch of both
 * calls.
 */
package com.cyveria.org.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyveria.org.Served;
import com.cyveria.org.StandIn;
import com.cyveria.org.views.IStartView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartPresenterTest extends Served {

    /** Records what the presenter hands to the start screen. */
    static class View implements IStartView {
        /**
         * Holds the arguments of the last onGetPic as {url, success, msg}; null until the
         * presenter calls back, which is what the tests wait on.
         */
        final AtomicReference<Object[]> pic = new AtomicReference<>();
        /**
         * Only the path is kept, so the failure test can tell a failed download only by the empty
         * string it gets here.
         */
        final AtomicReference<String> path = new AtomicReference<>();

        @Override
        public void onGetPic(String url, boolean success, String msg) {
            // Packing the three arguments into one array sets them in a single atomic step, so a
            // reader never sees a url from one callback with the flag of another.
            pic.set(new Object[]{url, success, msg});
        }

        @Override
        public void onDownSuccess(String p, boolean success, String message) {
            path.set(p);
        }
    }

    private final View view = new View();
    private StartPresenter presenter;

    @Before
    public void setUp() throws Exception {
        // JUnit makes a new test instance for each test, so view's references start null; the
        // reset and the new presenter keep each test apart from the ones before it.
        StandIn.server().reset();
        presenter = new StartPresenter(ComApp.getContext());
        presenter.attachView(view);
    }

    @Test
    public void startPictureComesFromTheStandInAndIsDownloaded() throws Exception {
        // BASE_URL must be the server address plus one slash, so the relative path the server
        // returns joins onto it at the download without a doubled or missing slash.
        assertEquals(System.getProperty("cyveria.server") + "/", ApiHelper.BASE_URL);
        presenter.getStartPic("13800000000");
        Object[] got = StandIn.waitFor(view.pic::get);
        assertEquals("pic/start_blue.png", got[0]);
        assertTrue((Boolean) got[1]);

        presenter.download(ApiHelper.BASE_URL + got[0]);
        File file = new File(StandIn.waitFor(view.path::get));
        assertTrue(file.getName().endsWith(".png"));
        // The expected bytes are read from the data file under the working directory, so the
        // downloaded copy must match it exactly, not just in size.
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/data/pic/start_blue.png").toPath()),
                Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aPictureServedWithoutAContentTypeIsDownloadedToo() throws Exception {
        byte[] png = Files.readAllBytes(new File("stubs/standin/data/pic/start_blue.png").toPath());
        // Port 0 lets the system pick a free port, which is read back from getAddress() to build
        // the URL; a backlog of 0 takes the system default.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", ex -> {
            // No Content-Type header is set, and the URL carries no .png extension, so the
            // presenter gets no type from either and must still save the body.
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
        });
        plain.start();
        try {
            presenter.download("http://127.0.0.1:" + plain.getAddress().getPort() + "/pic/start_blue");
            assertArrayEquals(png, Files.readAllBytes(new File(StandIn.waitFor(view.path::get)).toPath()));
        } finally {
            // Stopping in finally closes the server even when an assertion above fails, so the
            // port is not held for later tests.
            plain.stop(0);
        }
    }

    @Test
    public void aStoredShopWithoutALogInStillGetsThePicture() throws Exception {
        // A stored ShopInfoBean with the login cleared checks that getStartPic still returns the
        // picture when there is no LoginBean.
        DaoHelper.getInstance().setShopInfoBean(new ShopInfoBean());
        DaoHelper.getInstance().setLoginBean(null);
        presenter.getStartPic("13800000000");
        Object[] got = StandIn.waitFor(view.pic::get);
        assertEquals("pic/start_blue.png", got[0]);
        assertTrue((Boolean) got[1]);
    }

    @Test
    public void failureBranchWhenTheStandInIsDown() throws Exception {
        // The lambda returns null only because whileDown wants a value back; the assertions inside
        // run while the server cannot be reached.
        StandIn.whileDown(() -> {
            presenter.getStartPic("13800000000");
            Object[] got = StandIn.waitFor(view.pic::get);
            assertNull(got[0]);
            assertFalse((Boolean) got[1]);
            // On failure the url is null, success false, and the message is this fixed busy text.
            assertEquals("服务忙,请稍后再试", got[2]);

            // A failed download still reaches the start screen, with no picture path.
            presenter.download(ApiHelper.BASE_URL + "pic/start_blue.png");
            // A failed download reports an empty string rather than null, so waitFor still gets a
            // value to return.
            assertEquals("", StandIn.waitFor(view.path::get));
            return null;
        });
    }
}
