/*
 * Drives the hearing screens under Robolectric against a simulated device reached over a real BLE
 * link. setUp stores a local user and the device name, connects BeeProManager to the simulated
 * device, and waits for the bud info and the hearing-aid programs, so every test starts linked and
 * with programs known. Tests open screens through open, and tearDown destroys those screens before
 * it drops the callback and the link. Replies come on the device's thread, so each wait goes
 * through await, which advances the main looper while it polls. next catches the value a live data
 * gets after an action, and readProgram3Eq and deviceEq read back what the device holds so it can
 * be compared with what a screen sent.
 */
package com.realsil.bbpro.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseIntArray;
import android.widget.EditText;

import com.realsil.bbpro.R;
import com.realsil.bbpro.StartApp;
import com.realsil.bbpro.ui.fragment.HomeFragment;
import com.realsil.bbpro.bunisse.info.FreqInfo;
import com.realsil.bbpro.bunisse.info.UserInfo;
import com.realsil.bbpro.bunisse.presenter.UserPresenter;
import com.realsil.bbpro.db.BaseDaoFactory;
import com.realsil.bbpro.bunisse.presenter.FreqPresenter;
import com.realsil.bbpro.sync.GlobalSyncManager;
import com.realsil.bbpro.databinding.IncludeThresholdBinding;
import com.realsil.bbpro.databinding.IncludeThresholdSingleBinding;
import com.realsil.bbpro.utils.HearingUtil;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.simulator.SimulatedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import connection.BleConnectParams;
import android.widget.SeekBar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import android.widget.TextView;
import com.realsil.bbpro.ui.CompensationBandEqInfo;
import com.realsil.bbpro.ui.HearingViewModel;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidDeviceInfo;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.equalizer.AudioEq;
import com.realsil.sdk.bbpro.equalizer.EqModelClient;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandEqInfoLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandSetEqInfoSuccessLiveData;
import com.tordalia.apps.dravoria.hearingaid.livedata.InitStateLiveData;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.hearingaid.HearingAidManager;
import app.hearingaid.ResultCallback;
import app.eq.EqIndexDao;
import app.eq.EqIndexEntity;
import app.sync.SyncBase;
import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;
import l5.CommandPacket;

/**
 * The hearing screens against the simulated device: test, chart, compensation, fine tuning, enhance,
 * reports.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingScreensTest {
    /**
     * Service UUID passed with every connection to the simulated device, both in setUp and in
     * linkAgainAndSync.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F");

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every link state the manager reports, in arrival order. The queue is unbounded, so the
     * callback's add never blocks.
     */
    private final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
    private final BumblebeeCallback callback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }
    };
    /**
     * Set in setUp. tearDown and the sync, chart and enhance tests all use this same singleton.
     */
    private BeeProManager manager;
    /**
     * Every controller that open built, so tearDown can pause, stop and destroy each screen a test
     * left open.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * setup runs create, start and resume, so the screen's views and listeners exist before the
     * test taps them.
     */
    private <A extends android.app.Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() throws InterruptedException {
        // the tone bursts play through MediaPlayer
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // the local user of the first start (WelcomeActivity), whose database holds the test records
        BaseDaoFactory.getInstance().closeAllHelper();
        UserInfo user = new UserInfo();
        user.userId = "12345";
        user.userName = "test";
        new UserPresenter(context, null).setUserInfo(user);
        // the connected device's name, as the scan screen keeps it
        SharedPreferencesUtils.setSharedStringData(context, SharedPreferencesSet.DEVICE_NAME, SimulatedDevice.INSTANCE.name);
        // Bluetooth is on
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager = BeeProManager.getInstance(context);
        // The callback is added before startConnect, so no state of the new link is missed.
        manager.addManagerCallback(callback);
        // Starts the link to the simulated device. Its states arrive on the callback, and setUp
        // goes on only once 264 has been among them.
        manager.startConnect(new BleConnectParams(SimulatedDevice.INSTANCE.getBluetoothDevice(), null, SERVICE_UUID, false, 1));
        // the link's states may pass through the main looper
        await(() -> states.contains(264));
        // as the device sync does after connecting: the buds of the pair
        manager.getVendorClient().getBudInfo();
        // The bud request is answered asynchronously, and the wait ends once the device info
        // reports isRws.
        await(() -> manager.getDeviceInfo().wrapperRwsInfo().isRws);
        // as the main screen does once the device is synced: the programs and their settings
        HearingAidModelClient.getInstance().initHearingAidParam();
        // A program count above zero shows the hearing-aid parameters have arrived, so each test
        // starts with the programs loaded.
        await(() -> HearingAidDeviceInfo.getInstance().getDeviceSupportProgramNum() > 0);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Screens go down in the order they were opened, each paused, stopped and destroyed as
        // Android would do it, before the link is closed.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // The manager is a singleton that outlives this test instance, so the callback is removed
        // to keep later links from feeding this queue.
        manager.removeManagerCallback(callback);
        if (manager.isConnected()) {
            manager.disconnect();
        }
    }

    /** Runs the main looper (its clock too) until the condition holds; replies come from the device's thread. */
    private static void await(BooleanSupplier condition) {
        // A wall-clock limit of 15 s. The condition depends on another thread, so the looper's
        // clock alone cannot bound the wait.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass advances the main looper and its clock by 50 ms, which runs posted and
            // delayed work. It then sleeps 5 ms of real time so the device's thread can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Screens ignore a second tap within 500 ms (CommonUtils.isFastDoubleClick, wall clock). */
    private static void pauseBetweenTaps() throws InterruptedException {
        // 520 ms of real time clears the 500 ms guard on the wall clock. The looper idle advances
        // the app's clock by the same amount, so work delayed by the previous tap runs too.
        Thread.sleep(520);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(520));
    }

    @Test
    public void fullTestOfOneEarSavesTheRecordAndOpensTheChartWithTheCurve() {
        ListeningLeftFittingSingleActivity test = open(ListeningLeftFittingSingleActivity.class, null);
        // tones 1000, 2000, 4000, 8000, 500, 250 Hz heard at 20, 30, 40, 50, 15, 10 (steps of 5)
        int[] steps = {4, 6, 8, 10, 3, 2};
        for (int step : steps) {
            for (int i = 0; i < step; i++) {
                test.viewBinding.tvListenFail.performClick();
            }
            test.viewBinding.tvListenNextFreq.performClick();
        }

        // The arguments run in rising frequency, 250 to 8000 Hz, not in the test's tone order. The
        // EQ and the record keep frequency order even though 1000 Hz is played first.
        int[] expectedEq = HearingUtil.getFittingEqParam(10, 15, 20, 30, 40, 50);
        // PointOne to PointSix hold 250 to 8000 Hz, so PointOne is 10 (two taps at 250 Hz) and
        // PointSix is 50 (ten taps at 8000 Hz).
        FreqInfo record = new FreqPresenter(context, null).getLastInfo();
        assertEquals(10, record.LeftFreqPointOne);
        assertEquals(15, record.LeftFreqPointTwo);
        assertEquals(20, record.LeftFreqPointThree);
        assertEquals(30, record.LeftFreqPointFour);
        assertEquals(40, record.LeftFreqPointFive);
        assertEquals(50, record.LeftFreqPointSix);
        // The one-ear test also fills the right ear's points with the same levels, as the chart's
        // rightEq below shows.
        assertEquals(50, record.RightFreqPointSix);

        // Finishing the last tone started the chart. Robolectric records the intent without
        // opening it, so the test opens it itself below.
        Intent chart = shadowOf(test).getNextStartedActivity();
        assertEquals(HearingChartSingleActivity.class.getName(), chart.getComponent().getClassName());
        assertArrayEquals(expectedEq, chart.getIntArrayExtra("leftEq"));
        assertArrayEquals(expectedEq, chart.getIntArrayExtra("rightEq"));

        // Opened with the recorded intent, so the chart draws from the EQ extras the test screen
        // sent.
        HearingChartSingleActivity chartScreen = open(HearingChartSingleActivity.class, chart);
        // audiogram columns 125, 250, 500, 1000, 2000, 4000, 8000 Hz
        int[] curve = chartScreen.binding.viewAudiogram.rightEarThresholds;
        // Column 0 is 125 Hz, which the tone test does not play, so only columns 1 to 6 (250 to
        // 8000 Hz) are compared.
        assertArrayEquals(new int[]{10, 15, 20, 30, 40, 50}, java.util.Arrays.copyOfRange(curve, 1, 7));
    }

    private static void fill(IncludeThresholdBinding row, String left, String right) {
        row.etLeftThreshold.setText(left);
        row.etRightThreshold.setText(right);
    }

    @Test
    public void compensationRefusesEmptyAndOver90ThenOpensTheChart() throws InterruptedException {
        HearingCompensationActivity screen = open(HearingCompensationActivity.class, null);
        // The seven rows run from 125 to 8000 Hz, in the same order as freqs below.
        IncludeThresholdBinding[] rows = {screen.binding.threshold1, screen.binding.threshold2, screen.binding.threshold3,
                screen.binding.threshold4, screen.binding.threshold5, screen.binding.threshold6, screen.binding.threshold7};
        String[] left = {"10", "15", "20", "25", "30", "35", "40"};
        String[] right = {"5", "10", "15", "20", "25", "30", "45"};
        for (int i = 0; i < rows.length; i++) {
            fill(rows[i], left[i], right[i]);
        }

        // An empty left field at 500 Hz must stop the tap, set an error on that field and start no
        // screen.
        rows[2].etLeftThreshold.setText("");
        screen.binding.tvNext.performClick();
        assertEquals(screen.getString(R.string.input_not_be_null), String.valueOf(rows[2].etLeftThreshold.getError()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A tap within 500 ms of the last one is dropped, so the test waits first.
        pauseBetweenTaps();
        rows[2].etLeftThreshold.setText("20");
        // 95 on the right at 4000 Hz must be refused, with input_exceed_threshold set on that
        // field.
        rows[5].etRightThreshold.setText("95");
        screen.binding.tvNext.performClick();
        assertEquals(screen.getString(R.string.input_exceed_threshold), String.valueOf(rows[5].etRightThreshold.getError()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        pauseBetweenTaps();
        // With every field filled and in range, the tap starts HearingChartActivity.
        rows[5].etRightThreshold.setText("30");
        screen.binding.tvNext.performClick();
        Intent chart = shadowOf(screen).getNextStartedActivity();
        assertEquals(HearingChartActivity.class.getName(), chart.getComponent().getClassName());
        // The expected left EQ is rebuilt from the left inputs keyed by frequency (125 -> 10 up to
        // 8000 -> 40) and passed through the same getFineEqParam.
        SparseIntArray leftLoss = new SparseIntArray();
        int[] freqs = {125, 250, 500, 1000, 2000, 4000, 8000};
        for (int i = 0; i < freqs.length; i++) {
            leftLoss.put(freqs[i], Integer.parseInt(left[i]));
        }
        assertArrayEquals(HearingUtil.getFineEqParam(leftLoss), chart.getIntArrayExtra("leftEq"));
        // The compensation path marks its chart with hearingType 1. The reset test below opens a
        // tone-test chart with 0.
        assertEquals(1, chart.getIntExtra("hearingType", 0));
    }
    /** Program 3's EQ as the device holds it, read afresh through the app's view model. */
    private static CompensationBandEqInfo readProgram3Eq(HearingViewModel viewModel) {
        // Requests program 3's config and returns the next FixedBandEqInfoLiveData value, so a
        // value held from an earlier read is never returned.
        return next(FixedBandEqInfoLiveData.getInstance(), viewModel::getProgram3ConfigInfo);
    }

    /** The next value the live data gets after the action (not the one it holds already). */
    private static <T> T next(LiveData<T> liveData, Runnable action) {
        // Filled on the main looper, which await runs. values.get(0) is the first value after the
        // action, even if more follow.
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        liveData.observeForever(observer);
        // observeForever hands over any value already held straight away. Clearing here drops it,
        // so only values caused by the action count.
        values.clear();
        action.run();
        await(() -> !values.isEmpty());
        // Removed before returning, so the observer does not outlive the call on the singleton
        // live data.
        liveData.removeObserver(observer);
        return values.get(0);
    }

    /**
     * Expected device EQ: entries 11 to 15 are held at 55 at most, so 60 becomes 55 and 40 stays
     * 40, and the rest are copied as they are. Working on a clone leaves the caller's array
     * unchanged.
     */
    private static int[] capped(int[] eq) {
        int[] copy = eq.clone();
        for (int i = 11; i < 16; i++) {
            copy[i] = Math.min(copy[i], 55);
        }
        return copy;
    }

    /** Links again as the app links: the device sync stores the device's EQ entries (the music EQ is entry 1). */
    private void linkAgainAndSync() {
        GlobalSyncManager sync = GlobalSyncManager.getInstance(context);
        // Reset to INIT before the link drops, so the reconnection runs the full device sync and
        // the wait below ends only when that sync reaches stateDone.
        sync.updateState(SyncBase.STATE_INIT);
        manager.disconnect();
        await(manager::isDisconnected);
        // Same connection parameters as in setUp.
        manager.startConnect(new BleConnectParams(SimulatedDevice.INSTANCE.getBluetoothDevice(), null, SERVICE_UUID, false, 1));
        await(() -> sync.state == sync.stateDone);
    }

    /**
     * Waits for the music EQ (entry 1, both buds): the device's flat 10-band EQ that the sync
     * stored, the left ear's gains in its bands 3 to 8.
     */
    private static void awaitMusicEqOf(int[] left) {
        // Entries of the capped left EQ that feed music bands 3 to 8: band 3 takes entry 1 and
        // band 8 takes entry 14.
        int[] bands = {1, 2, 4, 6, 10, 14};
        double[] music = new double[10];
        for (int i = 0; i < bands.length; i++) {
            // Each gain is (12 * v - 1200) / 100, so v = 100 gives 0.0 and v = 50 gives -6.0.
            // Bands 0 to 2 and 9 stay at 0.0.
            music[3 + i] = (12 * capped(left)[bands[i]] - 1200) / 100.0;
        }
        // Entry type 0, mode 0, index 1, bud 2 is read straight from the simulated device. The
        // arrays must match exactly, and await repeats the read until they do or 15 s pass.
        await(() -> Arrays.equals(music, deviceEq(0, 0, 1, 2).gains));
    }

    @Test
    public void applyOnTheChartReachesTheDeviceAndTheMusicEq() throws InterruptedException {
        // A fresh link with a full sync first, so the device's EQ entries are stored before the
        // apply.
        linkAgainAndSync();

        // Left and right differ, so a swapped ear would fail the comparison below.
        int[] left = HearingUtil.getFittingEqParam(10, 15, 20, 30, 40, 60);
        int[] right = HearingUtil.getFittingEqParam(5, 10, 25, 35, 45, 50);
        Intent intent = new Intent(context, HearingChartActivity.class)
                .putExtra("leftEq", left.clone()).putExtra("rightEq", right.clone()).putExtra("hearingType", 1);
        HearingChartActivity chart = open(HearingChartActivity.class, intent);
        // Waits past the 500 ms tap guard before the apply tap.
        pauseBetweenTaps();
        chart.findViewById(R.id.btn_apply_to_hearing).performClick();

        // The dialog is read only once it is showing and holds its content view. Its text tells
        // success from failure.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv) != null);
        TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv);
        assertEquals(chart.getString(R.string.set_success), result.getText().toString());

        // Read back from the device rather than from the screen. The expectations are capped
        // because the device holds entries 11 to 15 at 55 at most.
        CompensationBandEqInfo device = readProgram3Eq(chart.viewModel);
        assertArrayEquals(capped(left), device.leftParam);
        assertArrayEquals(capped(right), device.rightParam);
        awaitMusicEqOf(left);
    }

    @Test
    public void applyOnTheChartWorksWithTheMusicEqRowOfTheDefaultEqSync() throws Exception {
        linkAgainAndSync();
        // the music EQ row as the default EQ sync's DSP EQ report stores it: only the EQ data, no AudioEq text
        EqIndexDao dao = EqRoomDatabase.databaseHelper.getDatabase(context).eqIndexDao();
        // Room refuses database work on the main thread unless it is allowed, so the row is
        // changed on a worker. get() waits for it and rethrows any failure.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Type 0, mode 0, index 1 for the simulated device's address: the music EQ row the
            // sync stored.
            EqIndexEntity row = dao.findEqIndex(SimulatedDevice.INSTANCE.address, 0, 0, 1);
            // Blanking all three AudioEq texts leaves only the EQ data, so the apply must work
            // from that data alone.
            row.defaultAudioEq = "";
            row.customizeAudioEq = "";
            row.rightCustomizeAudioEq = "";
            dao.updateEqIndex(row);
        }).get();

        int[] left = HearingUtil.getFittingEqParam(10, 15, 20, 30, 40, 60);
        HearingChartActivity chart = open(HearingChartActivity.class, new Intent(context, HearingChartActivity.class)
                .putExtra("leftEq", left.clone()).putExtra("rightEq", left.clone()).putExtra("hearingType", 1));
        pauseBetweenTaps();
        chart.findViewById(R.id.btn_apply_to_hearing).performClick();

        awaitMusicEqOf(left);
        // Read after the music EQ matches. The dialog text must still say set_success.
        TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv);
        assertEquals(chart.getString(R.string.set_success), result.getText().toString());
    }

    /** An EQ entry (type, mode, index, bud) as the simulated device holds it. */
    private static AudioEq deviceEq(int... entry) {
        // The opcode goes into the payload low byte first, followed by type, mode, index and bud,
        // each narrowed to one byte.
        short get = EqModelClient.CMD_GET_EQ_INDEX_PARAMETER;
        // Sent straight to the simulated device's handler, not over the link. The first event's
        // payload carries the entry.
        byte[] p = SimulatedDevice.INSTANCE.handle(new CommandPacket(2, get, get, new byte[]{(byte) get, (byte) (get >> 8),
                (byte) entry[0], (byte) entry[1], (byte) entry[2], (byte) entry[3]})).events.get(0).payload;
        // Byte 4 and the bytes from 5 on go to the client's own decoder, so the entry is read as
        // the app would decode it.
        return EqModelClient.getInstance().decodeAudioEq(p[4], Arrays.copyOfRange(p, 5, p.length));
    }

    @Test
    public void resetOnTheChartOfAToneTestResetsTheProgramOnTheDeviceAndCloses() throws InterruptedException {
        // hearingType 0 marks a chart from the tone test. A reset here answers 0 on the reset live
        // data and then ends the screen.
        int[] eq = HearingUtil.getFittingEqParam(10, 15, 20, 30, 40, 50);
        HearingChartActivity chart = open(HearingChartActivity.class, new Intent(context, HearingChartActivity.class)
                .putExtra("leftEq", eq.clone()).putExtra("rightEq", eq.clone()).putExtra("hearingType", 0));
        pauseBetweenTaps();
        assertEquals(Integer.valueOf(0), next(com.tordalia.apps.dravoria.hearingaid.livedata.FixedBandResetEqInfoSuccessLiveData.getInstance(),
                () -> chart.findViewById(R.id.btn_reset_hearing).performClick()));
        // await runs the looper until the screen has called finish.
        await(chart::isFinishing);
    }

    @Test
    public void fineTuningSliderReleaseReachesTheDevice() {
        HearingAidFineTuningActivity screen = open(HearingAidFineTuningActivity.class, null);
        // Slider work starts only after the screen's loading dialog has closed.
        await(() -> !screen.progressDialog.isShowing());
        // sideIndex 0 makes the slider act on the left ear, whose leftParam is checked below.
        screen.sideIndex = 0;
        SeekBar low = screen.binding.seekbarLowFreq;
        // setProgress only moves the bar. The EQ goes out from the listener's onStopTrackingTouch
        // call below.
        low.setProgress(30);
        // 0 on FixedBandSetEqInfoSuccessLiveData is the success answer to the set.
        assertEquals(Integer.valueOf(0), next(FixedBandSetEqInfoSuccessLiveData.getInstance(),
                () -> shadowOf(low).getOnSeekBarChangeListener().onStopTrackingTouch(low)));

        CompensationBandEqInfo device = readProgram3Eq(screen.viewModel);
        // The low slider's band 2 takes the slider's 30, and bands 1 and 3 next to it take 29, one
        // less.
        assertEquals(30, device.leftParam[2]);
        assertEquals(29, device.leftParam[1]);
        assertEquals(29, device.leftParam[3]);
    }

    @Test
    public void enhanceSwitchAndProgramChangeReachTheDevice() throws InterruptedException {
        HearingEnhanceActivity screen = open(HearingEnhanceActivity.class, null);
        // Waits until the init state has arrived and the loading dialog is gone, so nrOn and
        // programIndex below hold the device's values.
        await(() -> InitStateLiveData.getInstance().getValue() != null && !screen.progressDialog.isShowing());
        int program = screen.programIndex;
        boolean nrOn = screen.binding.svNoiseReduction.isOn();

        pauseBetweenTaps();
        // The switch's listener is called directly with the flipped value. The wait checks both
        // the device's NR state and the switch.
        screen.binding.svNoiseReduction.checkedChangeListener.onToggle(!nrOn);
        await(() -> HearingAidDeviceInfo.getInstance().getProgramConfigInfo().getNrEffect().isOn() == !nrOn
                && screen.binding.svNoiseReduction.isOn() == !nrOn);

        pauseBetweenTaps();
        // Picks a program other than the current one: 1 goes to 2, anything else goes to 1.
        // llEnhanceMode2 selects program 1 and llEnhanceMode3 selects program 2.
        int other = program == 1 ? 2 : 1;
        (other == 1 ? screen.binding.llEnhanceMode2 : screen.binding.llEnhanceMode3).performClick();
        await(() -> screen.programIndex == other && !screen.progressDialog.isShowing());
        // A one-slot array lets the anonymous callback store the answer. It stays null until a
        // reply comes, and a failure stores -1 so the wait ends and the assertion fails.
        Integer[] current = new Integer[1];
        // The active program is read back from the device, not from the screen's programIndex.
        HearingAidManager.getInstance().sendProgramIdRequest(new ResultCallback<Byte>() {
            @Override
            public void onExecuteSuccess(Byte id) {
                current[0] = (int) id;
            }

            @Override
            public void onExecuteFailed(int code) {
                current[0] = -1;
            }
        });
        await(() -> current[0] != null);
        assertEquals(Integer.valueOf(other), current[0]);
    }

    @Test
    public void reportIsListedAppliedAndDeleted() throws InterruptedException {
        FreqPresenter presenter = new FreqPresenter(context, null);
        // getAllInfo may give null, so an empty list is used instead. Every old record is deleted,
        // so the screen lists exactly the two records below.
        for (FreqInfo old : presenter.getAllInfo() == null ? new java.util.ArrayList<FreqInfo>() : presenter.getAllInfo()) {
            presenter.deleteFreqInfo(old.bt_time);
        }
        FreqInfo older = new FreqInfo();
        older.bt_time = 1000;
        older.LeftFreqPointOne = 5;
        older.RightFreqPointOne = -100;
        presenter.insertOrReplaceToDB(older);
        FreqInfo newer = new FreqInfo();
        newer.bt_time = 2000;
        int[] points = {10, 20, 30, 40, 50, 60};
        newer.LeftFreqPointOne = newer.RightFreqPointOne = points[0];
        newer.LeftFreqPointTwo = newer.RightFreqPointTwo = points[1];
        newer.LeftFreqPointThree = newer.RightFreqPointThree = points[2];
        newer.LeftFreqPointFour = newer.RightFreqPointFour = points[3];
        newer.LeftFreqPointFive = newer.RightFreqPointFive = points[4];
        newer.LeftFreqPointSix = newer.RightFreqPointSix = points[5];
        presenter.insertOrReplaceToDB(newer);

        HearingReportActivity screen = open(HearingReportActivity.class, null);
        pauseBetweenTaps();
        // Both records are listed, newest first, and the newest is selected on open.
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals(2000, ((FreqInfo) screen.freqList.get(0)).bt_time);
        assertEquals(2000, screen.selectedFreq.bt_time);

        screen.binding.btnSetFreq.performClick();
        // The apply is done once isParamPending is cleared and the progress dialog is closed.
        await(() -> !screen.isParamPending && !screen.progressDialog4.isShowing());
        CompensationBandEqInfo device = readProgram3Eq(screen.viewModel);
        // Both ears carry the same levels, passed through the fitting EQ and the 55 cap.
        int[] expected = capped(HearingUtil.getFittingEqParam(10, 20, 30, 40, 50, 60));
        assertArrayEquals(expected, device.leftParam);
        assertArrayEquals(expected, device.rightParam);

        pauseBetweenTaps();
        screen.binding.btnDeleteFreq.performClick();
        // Deleting removes the selected newest record. Only the 1000 record stays, and it becomes
        // the selection.
        assertEquals(screen.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        List<FreqInfo> left = presenter.getAllInfo();
        assertEquals(1, left.size());
        assertEquals(1000, left.get(0).bt_time);
        assertEquals(1000, screen.selectedFreq.bt_time);
        // a record already gone: the screen's "delete_fail" answer
        assertEquals(1, presenter.deleteFreqInfo(2000));
    }

    @Test
    public void pairTestsBothEarsAndKeepsEachEarsLevelsInFrequencyOrder() throws InterruptedException {
        ListeningFittingActivity entry = open(ListeningFittingActivity.class, null);
        pauseBetweenTaps();
        // The right ear is chosen first, and the test screen is started with isLeft set to 1 for
        // that choice.
        entry.getBinding().rlFittingRight.performClick();
        entry.getBinding().tvFittingTest.performClick();
        Intent rightFirst = shadowOf(entry).getNextStartedActivity();
        assertEquals(ListeningLeftFittingActivity.class.getName(), rightFirst.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching 0 or 1.
        assertEquals(1, rightFirst.getIntExtra("isLeft", -1));

        ListeningLeftFittingActivity test = open(ListeningLeftFittingActivity.class, rightFirst);
        // right ear: 1000, 2000, 4000, 8000, 500, 250 Hz heard at 20, 30, 40, 50, 15, 10
        for (int step : new int[]{4, 6, 8, 10, 3, 2}) {
            for (int i = 0; i < step; i++) {
                test.viewBinding.tvListenFail.performClick();
            }
            test.viewBinding.tvListenNextFreq.performClick();
        }
        // Lets the dialog that ends the right ear's tones show before its OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // the pair goes on with the other ear
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        // After the OK, earSide is 0: the screen has moved on to the left ear.
        assertEquals(0, test.earSide);
        // One failed tap per tone gives the left ear 5 at every frequency.
        for (int i = 0; i < 6; i++) {
            test.viewBinding.tvListenFail.performClick();
            test.viewBinding.tvListenNextFreq.performClick();
        }

        Intent chart = shadowOf(test).getNextStartedActivity();
        assertEquals(HearingChartActivity.class.getName(), chart.getComponent().getClassName());
        assertArrayEquals(HearingUtil.getFittingEqParam(10, 15, 20, 30, 40, 50), chart.getIntArrayExtra("rightEq"));
        // rightEq comes from the first pass and leftEq is all 5s, so each ear keeps its own levels
        // in frequency order.
        assertArrayEquals(HearingUtil.getFittingEqParam(5, 5, 5, 5, 5, 5), chart.getIntArrayExtra("leftEq"));
        FreqInfo record = new FreqPresenter(context, null).getLastInfo();
        assertEquals(10, record.RightFreqPointOne);
        assertEquals(50, record.RightFreqPointSix);
        assertEquals(5, record.LeftFreqPointOne);
    }
    @Test
    public void homeButtonsOpenTheHearingScreensOfThePair() throws Exception {
        // The home screen needs the app's providers and a remembered address before it shows the
        // device.
        StartApp.installProviders(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.setSharedStringData(context, SharedPreferencesSet.BLE_MAC, SimulatedDevice.INSTANCE.address);
        MainNewActivity main = open(MainNewActivity.class, null);
        HomeFragment home = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        // A copy that is never reassigned, because the lambda below cannot capture home, which the
        // loop reassigns.
        HomeFragment homePage = home;
        // Waits until the home screen itself sees the link setUp made. Without it, the buttons
        // show the disconnected message instead.
        await(homePage::getDeviceConnected);
        android.view.View[] buttons = {home.getBinding().llHearFitting, home.getBinding().llHearFineTuning,
                home.getBinding().llHearingCompensation, home.getBinding().llHearEnhance, home.getBinding().tvListeningReport};
        Class<?>[] screens = {ListeningFittingActivity.class, HearingAidFineTuningActivity.class, HearingCompensationActivity.class,
                HearingEnhanceActivity.class, HearingReportActivity.class};
        // Each tap waits past the guard first, and button i must start screens[i], in the order of
        // the two arrays.
        for (int i = 0; i < buttons.length; i++) {
            pauseBetweenTaps();
            buttons[i].performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
