/*
 * Runs OtaCloudManager's update check and download against OtaUpdateServer. The server listens on
 * the loopback port named in OtaCloudManager.serverUrl and serves files from a temporary folder
 * that each test fills. The server is started before each test and stopped after it. Both calls
 * are asynchronous. Each test waits on a CountDownLatch that either callback releases, stores the
 * result in an AtomicReference and asserts only after the wait. The first test expects a version
 * and model taken from the served file's name and a byte-exact download. The second expects an
 * error when the folder is empty.
 */
package com.tordalia.sdk.dravoria.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import otaserver.OtaUpdateServer;

/** The cloud OTA check and download against the loopback replacement server (stubs/java/otaserver). */
@RunWith(RobolectricTestRunner.class)
public class OtaCloudManagerTest {
    /**
     * A new folder is created for each test and deleted after it, so files from one test are never
     * served in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private OtaUpdateServer server;

    @Before
    public void startServer() throws Exception {
        // the setting (surefire's ota.cloud.server) names the loopback port the server takes
        assertTrue(OtaCloudManager.serverUrl.startsWith("http://127.0.0.1:"));
        // The server takes only the port from the URL; the folder root is what it serves.
        server = new OtaUpdateServer(folder.getRoot(), URI.create(OtaCloudManager.serverUrl).getPort());
    }

    @After
    public void stopServer() {
        // Stopping frees the port, so the next test's server can bind to it again.
        server.stop();
    }

    @Test
    public void checkUpdateFindsTheServedFileAndDownloadsIt() throws Exception {
        // The bytes follow the pattern i*7 truncated to a byte (i=37 gives 259, stored as 3), so a
        // truncated or shifted download fails the array comparison.
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        // The name carries model "8723" and version "1.0.6", which the assertions below expect
        // from the check.
        Files.write(new File(folder.getRoot(), "8723_1.0.6.bin").toPath(), image);

        // getInstance() is a singleton, so both tests reuse the same manager against their own
        // server.
        OtaCloudManager manager = OtaCloudManager.getInstance();
        AtomicReference<OtaUpdateInfo> info = new AtomicReference<>();
        CountDownLatch checked = new CountDownLatch(1);
        manager.checkUpdate(new OtaCloudUpdateCallback() {
            @Override
            public void onComplete(OtaUpdateInfo updateInfo) {
                info.set(updateInfo);
                checked.countDown();
            }

            @Override
            public void onError(String errMsg) {
                // Releasing the latch on error as well lets the test fail fast on the null check
                // instead of waiting out the timeout.
                checked.countDown();
            }
        });
        // await returns false if neither callback runs within 10 seconds.
        assertTrue(checked.await(10, TimeUnit.SECONDS));
        assertNotNull("no update found", info.get());
        assertEquals("1.0.6", info.get().getVersion());
        assertEquals("8723", info.get().getModelID());

        AtomicReference<File> downloaded = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The URL for the download comes from the check's result, not from the test.
        manager.downloadPack(info.get().getFileUrl(), new OtaCloudDownloadCallback() {
            @Override
            public void onComplete(File file) {
                downloaded.set(file);
                done.countDown();
            }

            @Override
            public void onError(String errMsg) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull("download failed", downloaded.get());
        assertTrue(downloaded.get().getName().endsWith(".bin"));
        // The stored file must match the served image byte for byte.
        assertArrayEquals(image, Files.readAllBytes(downloaded.get().toPath()));
    }

    @Test
    public void checkUpdateReportsNoneWhenTheFolderHasNone() throws Exception {
        // With an empty folder, onError must carry the exact message below and onComplete must not
        // deliver any info.
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<OtaUpdateInfo> info = new AtomicReference<>();
        CountDownLatch checked = new CountDownLatch(1);
        OtaCloudManager.getInstance().checkUpdate(new OtaCloudUpdateCallback() {
            @Override
            public void onComplete(OtaUpdateInfo updateInfo) {
                info.set(updateInfo);
                checked.countDown();
            }

            @Override
            public void onError(String errMsg) {
                error.set(errMsg);
                checked.countDown();
            }
        });
        assertTrue(checked.await(10, TimeUnit.SECONDS));
        assertEquals(null, info.get());
        assertEquals("get otaUpdateInfoResponse failed", error.get());
    }
}
