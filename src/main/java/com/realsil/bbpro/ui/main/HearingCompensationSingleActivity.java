/*
 * Collects one set of seven hearing thresholds, turns them into EQ parameters and opens the
 * hearing chart screen with them. The views are inflated and the activity is registered with
 * RunActivityManager first; init then labels each row with a frequency and refills the inputs from
 * the last saved entry. On Next, every field is checked, the values are mapped by frequency and
 * converted with HearingUtil.getFineEqParam, and the result is stored in the static leftEqParam.
 * The same data is then saved as JSON and passed to HearingChartSingleActivity for both ears.
 * onDestroy removes the activity from RunActivityManager again.
 */
package com.realsil.bbpro.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.realsil.bbpro.R;
import com.realsil.bbpro.databinding.ActivityHearingCompensationSingleBinding;
import com.realsil.bbpro.ui.CompensationBandEqInfo;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.bbpro.utils.HearingUtil;
import com.realsil.bbpro.utils.RunActivityManager;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.bbpro.utils.StatusBarUtils;

import app.json.JsonConverter;

public final class HearingCompensationSingleActivity extends BaseHearingActivity {
    public static final Companion Companion = new Companion();

    /**
     * Shared static EQ result that starts as sixteen zeros. onClick overwrites it with whatever
     * getFineEqParam returns, and Companion reads and writes the same field.
     */
    public static int[] leftEqParam = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public ActivityHearingCompensationSingleBinding binding;

    @Override
    public void setupViews() {
        binding = ActivityHearingCompensationSingleBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Paired with the remove call in onDestroy, so the manager only holds activities that are
        // still alive.
        RunActivityManager.getInstance().pushActivity(this);
    }

    @Override
    public void setupData() {
        binding.tvNext.setOnClickListener(this);
        binding.head.imgBack.setOnClickListener(this);
    }

    @Override
    public void init() {
        binding.head.headTitleTv.setText(R.string.hear_compensation);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
        // The array must have at least seven entries, because the seven rows below index it from 0
        // to 6.
        String[] freqStr = getResources().getStringArray(R.array.freq_hz);

        binding.threshold1.tvLeftFreq.setText(freqStr[0]);
        binding.threshold2.tvLeftFreq.setText(freqStr[1]);
        binding.threshold3.tvLeftFreq.setText(freqStr[2]);
        binding.threshold4.tvLeftFreq.setText(freqStr[3]);
        binding.threshold5.tvLeftFreq.setText(freqStr[4]);
        binding.threshold6.tvLeftFreq.setText(freqStr[5]);
        binding.threshold7.tvLeftFreq.setText(freqStr[6]);

        // A null result means nothing has been saved yet, so the inputs keep their layout
        // defaults.
        String leftCompensationEQ = SharedPreferencesUtils.getSharedStringData(this, SharedPreferencesSet.LEFT_COMPENSATION_EQ);
        if (leftCompensationEQ != null) {
            CompensationBandEqInfo compensationBandEqInfo = (CompensationBandEqInfo) JsonConverter.fromJson(leftCompensationEQ);

            // The right array must also be present, but only the left values are shown. onClick
            // saves the same array as both sides, and the left one needs at least seven entries.
            if (compensationBandEqInfo != null && compensationBandEqInfo.getLeftParam() != null && compensationBandEqInfo.getRightParam() != null) {
                binding.threshold1.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[0]));
                binding.threshold2.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[1]));
                binding.threshold3.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[2]));
                binding.threshold4.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[3]));
                binding.threshold5.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[4]));
                binding.threshold6.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[5]));
                binding.threshold7.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[6]));
            }
        }
    }

    public int getThreshold(EditText etThreshold) {
        // Throws NumberFormatException on non-numeric text, so onClick calls this only after every
        // field has passed validateThreshold.
        return Integer.parseInt(etThreshold.getText().toString());
    }

    // Accepts only non-empty values in the range 0..90
    public boolean validateThreshold(EditText editText) {
        String text = editText.getText().toString();

        // On either failure the field's text is selected, the field takes focus and an error is
        // shown, so the user can retype in place.
        if (CommonUtils.INSTANCE.isEmpty(text)) {
            editText.selectAll();
            editText.requestFocus();
            editText.setError(getString(R.string.input_not_be_null));
            return false;
        } else if (!(Integer.parseInt(text) >= 0 && Integer.parseInt(text) < 91)) {
            editText.selectAll();
            editText.requestFocus();
            editText.setError(getString(R.string.input_exceed_threshold));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.tvNext) {
            // Repeat taps in quick succession are dropped, so only one chart screen is started.
            if (CommonUtils.INSTANCE.isFastDoubleClick()) {
                return;
            }
            // The && chain stops at the first invalid field. For example, if row 3 is empty, rows
            // 4 to 7 are not checked, and only row 3 gets focus and the error.
            if (!(validateThreshold(binding.threshold1.etLeftThreshold)
                    && validateThreshold(binding.threshold2.etLeftThreshold)
                    && validateThreshold(binding.threshold3.etLeftThreshold)
                    && validateThreshold(binding.threshold4.etLeftThreshold)
                    && validateThreshold(binding.threshold5.etLeftThreshold)
                    && validateThreshold(binding.threshold6.etLeftThreshold)
                    && validateThreshold(binding.threshold7.etLeftThreshold))) {
                return;
            }
            // Keys are frequencies in Hz in row order, from row 1 at 125 up to row 7 at 8000.
            SparseIntArray hearingLoss = new SparseIntArray();
            hearingLoss.put(125, getThreshold(binding.threshold1.etLeftThreshold));
            hearingLoss.put(250, getThreshold(binding.threshold2.etLeftThreshold));
            hearingLoss.put(500, getThreshold(binding.threshold3.etLeftThreshold));
            hearingLoss.put(1000, getThreshold(binding.threshold4.etLeftThreshold));
            hearingLoss.put(2000, getThreshold(binding.threshold5.etLeftThreshold));
            hearingLoss.put(4000, getThreshold(binding.threshold6.etLeftThreshold));
            hearingLoss.put(8000, getThreshold(binding.threshold7.etLeftThreshold));

            int[] eqParam = HearingUtil.getFineEqParam(hearingLoss);
            leftEqParam = eqParam;

            // A single set of thresholds is entered, so the same map object is handed to the chart
            // as both the left and the right hearing loss.
            HearingChartSingleActivity.Companion.setMLeftHearingLoss(hearingLoss);
            HearingChartSingleActivity.Companion.setMRightHearingLoss(hearingLoss);

            // Holds the same seven values in row order. It is stored as both the left and right
            // params, and init reads the left one back on the next visit.
            int[] luminance = new int[7];
            luminance[0] = getThreshold(binding.threshold1.etLeftThreshold);
            luminance[1] = getThreshold(binding.threshold2.etLeftThreshold);
            luminance[2] = getThreshold(binding.threshold3.etLeftThreshold);
            luminance[3] = getThreshold(binding.threshold4.etLeftThreshold);
            luminance[4] = getThreshold(binding.threshold5.etLeftThreshold);
            luminance[5] = getThreshold(binding.threshold6.etLeftThreshold);
            luminance[6] = getThreshold(binding.threshold7.etLeftThreshold);

            CompensationBandEqInfo compensationBandEqInfo = new CompensationBandEqInfo(luminance, luminance);

            // Saved before the chart is started, so reopening this screen restores these values.
            SharedPreferencesUtils.setSharedStringData(this, SharedPreferencesSet.LEFT_COMPENSATION_EQ, JsonConverter.toJson(compensationBandEqInfo));
            Intent intent = new Intent(this, HearingChartSingleActivity.class);
            // Both ears get the same EQ array. hearingType 1 is passed on as given.
            intent.putExtra("leftEq", leftEqParam);
            intent.putExtra("rightEq", leftEqParam);
            intent.putExtra("hearingType", 1);
            startActivity(intent);
        } else if (v == binding.head.imgBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RunActivityManager.getInstance().remove(this);
    }

    /**
     * Gives static-style get and set access to leftEqParam, the same field that onClick replaces
     * after each conversion.
     */
    public static final class Companion {
        private Companion() {
        }

        public int[] getLeftEqParam() {
            return leftEqParam;
        }

        public void setLeftEqParam(int[] eqParam) {
            leftEqParam = eqParam;
        }
    }
}
