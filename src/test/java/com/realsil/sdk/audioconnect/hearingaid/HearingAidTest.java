/*
 * Exercises the hearing-aid client against the simulated device over a real link. connect() starts
 * the SDK manager's link unless one is already up, waits up to 3 s for it and for the left bud's
 * report, then fetches the client singleton. Requests go out through the client or
 * HearingViewModel. Answers come back either in LiveData singletons, posted to the main looper, or
 * through HearingAidModelCallback instances registered on the client. Each test clears a LiveData
 * before its request so await sees only the new value. The manager, client and device info are
 * shared singletons, so the test that disconnects calls connect() again at its end.
 */
package com.realsil.sdk.audioconnect.hearingaid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;

import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.sdk.audioconnect.hearingaid.entity.ProgramConfigInfo;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.RwsInfo;
import com.realsil.sdk.dravoria.hearingaid.hearing.HearingTestExecutor;
import com.realsil.sdk.dravoria.hearingaid.hearing.HearingTestOptions;
import com.realsil.sdk.simulator.SimulatedDevice;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoSuccessLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.InitStateLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.NoiseReductionEffectLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.ProgramConfigInfoLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.ProgramIndexLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import connection.BleConnectParams;

/**
 * The hearing-aid SDK against the simulated device: what the screens set through
 * HearingViewModel is read back from the device, the hearing test reports thresholds, and the
 * client's refusals answer as the code says.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingAidTest {
    private BeeProManager manager;
    private HearingAidModelClient client;

    @Before
    public void connect() throws Exception {
        manager = BeeProManager.getInstance(RuntimeEnvironment.getApplication());
        // a link can only be started with Bluetooth on
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Skips startConnect when an earlier test left the link up; one 3 s deadline covers both
        // the link and the bud report below.
        if (!manager.isConnected()) {
            manager.startConnect(new BleConnectParams(SimulatedDevice.INSTANCE.getBluetoothDevice(), null, null, false, 12));
        }
        long end = System.currentTimeMillis() + 3000;
        while (!manager.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(manager.isConnected());
        // which buds are in the ears, as the app's sync asks after connecting
        manager.getVendorClient().getBudInfo();
        // Waits for leftConnected but does not assert it; the volume calibration test relies on
        // this report having arrived.
        while (!manager.getDeviceInfo().wrapperRwsInfo().leftConnected && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        client = HearingAidModelClient.getInstance();
    }

    /** Waits until the LiveData holds a value (posted values reach it on the main looper). */
    private static <T> T await(LiveData<T> liveData) throws InterruptedException {
        // 10 s real-time limit; each round idles the main looper so posted values are set before
        // getValue is read.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (liveData.getValue() != null) {
                return liveData.getValue();
            }
            Thread.sleep(10);
        }
        // Null on timeout, which makes the caller's assertEquals or assertNotNull fail.
        return null;
    }

    private static <T> void clear(LiveData<T> liveData) {
        ((androidx.lifecycle.MutableLiveData<T>) liveData).setValue(null);
    }

    private static ProgramConfigInfo readConfigFromDevice(HearingViewModel viewModel, byte programId) throws InterruptedException {
        // Both the cached config and the LiveData are cleared, so the awaited value must come from
        // a fresh read of the device and not from a previous answer.
        HearingAidDeviceInfo.getInstance().programConfigInfo = null;
        clear(ProgramConfigInfoLiveData.getInstance());
        viewModel.getProgramConfigInfo(programId);
        return await(ProgramConfigInfoLiveData.getInstance());
    }

    @Test
    public void programEffectAndEqSetThroughTheViewModelAreReadBackFromTheDevice() throws Exception {
        HearingViewModel viewModel = new HearingViewModel();
        // init and initHearingAidParam run before any other request; the test expects
        // InitStateLiveData to reach 1 once this is done.
        viewModel.init();
        clear(InitStateLiveData.getInstance());
        viewModel.initHearingAidParam();
        assertEquals(Integer.valueOf(1), await(InitStateLiveData.getInstance()));

        // Program 2 is selected before the noise-reduction and EQ writes so they land in program
        // 2, the program readConfigFromDevice reads back below.
        viewModel.setCurrentProgramId((byte) 2);
        clear(ProgramIndexLiveData.getInstance());
        viewModel.getCurrentProgramID();
        assertEquals(Integer.valueOf(2), await(ProgramIndexLiveData.getInstance()));

        // Flips whatever the device holds, so the test always sees a real change, whatever the
        // starting state.
        boolean nrOn = !HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getNrEffect().isOn();
        clear(NoiseReductionEffectLiveData.getInstance());
        viewModel.setNrOnOff(nrOn);
        assertEquals(nrOn, await(NoiseReductionEffectLiveData.getInstance()).isOn());

        // 16 values per ear with the last six zero; the read-back must match all 16 exactly.
        int[] left = {3, 2, 3, 4, 5, 4, 6, 5, 7, 6, 0, 0, 0, 0, 0, 0};
        int[] right = {3, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 0, 0, 0, 0, 0};
        clear(FixedBandEqInfoSuccessLiveData.getInstance());
        viewModel.setEqParam(left, right);
        assertNotNull(await(FixedBandEqInfoSuccessLiveData.getInstance()));

        ProgramConfigInfo config = readConfigFromDevice(viewModel, (byte) 2);
        assertEquals(nrOn, config.getNrEffect().isOn());
        assertArrayEquals(left, config.getLeftParam());
        assertArrayEquals(right, config.getRightParam());
        // program 0 keeps its own config
        assertEquals(0, readConfigFromDevice(viewModel, (byte) 0).getLeftParam()[2]);
        // Pairs with the init() call at the start of the test.
        viewModel.destroy();
    }

    @Test
    public void hearingTestReportsEachEarsThresholdsThroughItsOwnSpeakerResponse() throws Exception {
        HearingTestExecutor executor = HearingTestExecutor.getInstance();
        // Two test frequencies, 500 and 1000 Hz, so the loop below runs two rounds and reads two
        // thresholds.
        executor.setHearingTestOptions(new HearingTestOptions.Builder().setTestFrequency(500, 1000).setVolumeChangeRate(1000).build());
        CountDownLatch assessed = new CountDownLatch(1);
        client.registerCallback(new HearingAidModelCallback() {
            @Override
            public void onInitHearingAssessmentParam(boolean success, SparseIntArray l, SparseIntArray r, short calL, short calR) {
                assessed.countDown();
            }
        });
        // Status 0 means the request went out; the latch then waits up to 10 s for the device's
        // answer.
        assertEquals(0, client.initHearingAssessmentParam().status);
        assertTrue(assessed.await(10, TimeUnit.SECONDS));

        AtomicReference<SparseIntArray[]> levels = new AtomicReference<>();
        AtomicReference<Integer> volume = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        executor.setTestCallback(new HearingTestExecutor.SimpleHearingTestCallback() {
            @Override
            public void onTestVolumeChanged(int v) {
                volume.set(v);
            }

            @Override
            public void onHearingTestCompleted(int leftLoss, int rightLoss, SparseIntArray left, SparseIntArray right) {
                levels.set(new SparseIntArray[]{left, right});
                done.countDown();
            }
        });
        // Only the left ear is tested, so the completion callback is expected to pass null for the
        // right ear's levels.
        executor.start(HearingTestExecutor.TEST_LEFT_ONLY);
        int[] thresholds = new int[2];
        for (int i = 0; i < 2; i++) {
            volume.set(null);
            // Spins until the executor reports a test volume for the current frequency.
            while (volume.get() == null) {
                Thread.sleep(5);
            }
            // The threshold is taken as the executor thread's current volume plus 5; it is read
            // before the two answers below move the test on.
            thresholds[i] = executor.thread.currentVolume + 5;
            // The test relies on two "not heard" answers closing each frequency, so two rounds
            // lead to completion.
            executor.hearingNo();
            executor.hearingNo();
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        SparseIntArray left = levels.get()[0];
        // left bud's speaker response: 90 dB at 500 Hz, 95 dB at 1000 Hz (the right one's differ)
        assertEquals(thresholds[0] + 90, left.get(500));
        assertEquals(thresholds[1] + 95, left.get(1000));
        assertNull(levels.get()[1]);
    }

    @Test
    public void refusedRequestsAnswerAsTheClientSays() throws Exception {
        // A queue rather than a latch, because program names are requested twice and each answer
        // is taken in turn.
        BlockingQueue<SparseArray<String>> names = new LinkedBlockingQueue<>();
        CountDownLatch counted = new CountDownLatch(1);
        client.registerCallback(new HearingAidModelCallback() {
            @Override
            public void onGetAllProgramName(SparseArray<String> allProgramName) {
                names.add(allProgramName);
            }

            @Override
            public void onGetDeviceSupportProgramNum(byte number) {
                counted.countDown();
            }
        });
        // The program count is fetched first; setCurrentProgramId below refuses an id the device
        // does not have.
        assertEquals(0, client.getDeviceSupportedProgramNum().status);
        assertTrue(counted.await(5, TimeUnit.SECONDS));
        assertEquals(0, client.getAllProgramName().status);
        assertNotNull(names.poll(5, TimeUnit.SECONDS));
        // a program the device does not have is not sent
        assertEquals(48, client.setCurrentProgramId((byte) 4).status);
        // 12 UTF-8 bytes are refused, 10 are sent and the device keeps them
        assertEquals(48, client.setProgramName((byte) 1, "\u00e4\u00e4\u00e4\u00e4\u00e4\u00e4").status);
        assertEquals(0, client.setProgramName((byte) 1, "Concert 10").status);
        // the device's ack of the set is in before the next request goes out
        long acked = System.currentTimeMillis() + 5000;
        // Polls the cached names for up to 5 s, so the next request is sent only after the set has
        // been acknowledged.
        while (!"Concert 10".equals(HearingAidDeviceInfo.getInstance().getAllProgramName().get(1))
                && System.currentTimeMillis() < acked) {
            Thread.sleep(5);
        }
        assertEquals(0, client.getAllProgramName().status);
        // Takes the second names answer; index 1 must hold the name just set.
        assertEquals("Concert 10", names.poll(5, TimeUnit.SECONDS).get(1));
        // a request that cannot be sent answers with the link's status
        manager.disconnect();
        long end = System.currentTimeMillis() + 3000;
        while (manager.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // With the link down, the request is not sent and returns the link's status, 16.
        assertEquals(16, client.setNoiseReductionOnOffState(true).status);
        // Reconnects because later tests share this manager and expect a live link.
        connect();
    }

    @Test
    public void volumeCalibrationWithOnlyTheLeftBudAppliesTheLeftBudsGain() throws Exception {
        BlockingQueue<Integer> gains = new LinkedBlockingQueue<>();
        BlockingQueue<SparseArray<String>> names = new LinkedBlockingQueue<>();
        client.registerCallback(new HearingAidModelCallback() {
            @Override
            public void onVolumeCalibrationCompleted(boolean success, int value) {
                // A failed calibration is queued as Integer.MIN_VALUE, so the assertion below
                // fails on a wrong value instead of waiting out its timeout.
                gains.add(success ? value : Integer.MIN_VALUE);
            }

            @Override
            public void onGetAllProgramName(SparseArray<String> allProgramName) {
                names.add(allProgramName);
            }
        });
        // the link answers in order: once this query is answered, the bud info that connect() asked
        // for is in and cannot put the right bud back in the ear
        assertEquals(0, client.getAllProgramName().status);
        assertNotNull(names.poll(5, TimeUnit.SECONDS));
        // the right bud is out of the ear
        DeviceInfo deviceInfo = manager.getDeviceInfo();
        RwsInfo rws = deviceInfo.wrapperRwsInfo();
        // Marks only the left bud as connected in the device info; the finally block writes the
        // rws values back whether or not the assertions pass.
        deviceInfo.setRwsState(rws.isRws, true, false);
        try {
            // at DSP gain 0 the left bud plays the test signal at 70 dB: 10 dB more reach the target 80 dB
            assertEquals(0, client.startVolumeCalibration(0, 80).status);
            // poll returns null after 10 s without an answer, and null fails the equality check.
            assertEquals(Integer.valueOf(10), gains.poll(10, TimeUnit.SECONDS));
        } finally {
            deviceInfo.setRwsState(rws.isRws, rws.leftConnected, rws.rightConnected);
        }
    }
}
