/*
 * Checks that starting the app under Robolectric puts the manifest's Application into AppConfig's
 * context and installs CrashExceptionHandler's singleton as the default uncaught exception
 * handler. It also checks that LoggerUtil.e, given a relative file name, writes the message into
 * that file under FileUtils.getFolderPath().
 */
package com.realsil.bbpro;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.CrashExceptionHandler;
import com.realsil.bbpro.utils.FileUtils;
import com.realsil.bbpro.utils.LoggerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationInstallsCrashCaptureAndLogsToFiles() throws Exception {
        assertTrue(AppConfig.mContext instanceof BbproApplication);
        assertSame(CrashExceptionHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        LoggerUtil.e("AppStartTest", "written to the log file", "LogData/app.txt", true);

        File log = new File(FileUtils.getFolderPath() + "LogData/app.txt");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The whole file text is the failure message, so a failing run shows what was written
        // instead.
        assertTrue(text, text.contains("written to the log file"));
    }
}
