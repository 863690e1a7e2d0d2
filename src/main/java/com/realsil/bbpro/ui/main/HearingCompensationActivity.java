/*
 * Collects a hearing threshold for each of seven frequency rows per ear and checks that each one
 * lies between 0 and 90. It turns each ear's values into an EQ array with
 * HearingUtil.getFineEqParam and saves the raw values as JSON in shared preferences, then opens
 * HearingChartActivity. setupViews must run before setupData and init, because both read the
 * binding it creates. init reloads the saved JSON so earlier input shows again. onClick writes the
 * EQ results into the static leftEqParam/rightEqParam fields and the two threshold maps into
 * HearingChartActivity.Companion, so that state outlives this screen and is shared with other
 * code.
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
import com.realsil.bbpro.databinding.ActivityHearingCompensationBinding;
import com.realsil.bbpro.ui.CompensationBandEqInfo;
import com.realsil.bbpro.utils.CommonUtils;
import com.realsil.bbpro.utils.HearingUtil;
import com.realsil.bbpro.utils.RunActivityManager;
import com.realsil.bbpro.utils.SharedPreferencesSet;
import com.realsil.bbpro.utils.SharedPreferencesUtils;
import com.realsil.bbpro.utils.StatusBarUtils;

import java.util.Objects;

import app.json.JsonConverter;

/**
 * 听力补偿-阈值设置
 */
public final class HearingCompensationActivity extends BaseHearingActivity {
    /**
     * Single holder for the accessors of the static EQ arrays; it keeps no state of its own and
     * reads and writes the outer class's static fields directly.
     */
    public static final Companion Companion = new Companion();
    /**
     * Starts as sixteen zeros and keeps that value until a valid Next tap replaces the reference
     * with the array from HearingUtil.getFineEqParam. Because the field is static, the value
     * outlives this activity instance and is seen by every caller of the Companion getter.
     */
    public static int[] leftEqParam = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Right-ear twin of leftEqParam: sixteen zeros until onClick stores the right-ear result of
     * HearingUtil.getFineEqParam.
     */
    public static int[] rightEqParam = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Null until setupViews inflates the layout; every other method dereferences it without a
     * check, so none of them may run before setupViews.
     */
    public ActivityHearingCompensationBinding binding;

    /**
     * The getters hand out the live static array, so a caller that changes an element changes the
     * shared state. The setters swap the reference as given, and a null passed in is stored as
     * null.
     */
    public static final class Companion {
        public Companion() {
        }

        public final int[] getLeftEqParam() {
            return HearingCompensationActivity.leftEqParam;
        }

        public final int[] getRightEqParam() {
            return HearingCompensationActivity.rightEqParam;
        }

        /**
         * Replaces the static reference outright; the next Next tap overwrites whatever is set
         * here.
         */
        public final void setLeftEqParam(int[] iArr) {
            HearingCompensationActivity.leftEqParam = iArr;
        }

        public final void setRightEqParam(int[] iArr) {
            HearingCompensationActivity.rightEqParam = iArr;
        }
    }

    /**
     * Parses the field's text with Integer.parseInt, which throws NumberFormatException on empty
     * or non-numeric text. onClick therefore only calls it after validateThreshold has passed for
     * all fourteen fields.
     */
    public final int getThreshold(EditText editText) {
        return Integer.parseInt(editText.getText().toString());
    }

    /**
     * Returns true only for non-empty text whose integer value is 0 to 90 inclusive. For example,
     * "90" passes, while "91" and "-1" fail with input_exceed_threshold and "" fails with
     * input_not_be_null. On failure the text is selected, the field takes focus and an inline
     * error is shown, so the user lands on the bad entry ready to overwrite it.
     */
    public final boolean validateThreshold(EditText editText) {
        String obj = editText.getText().toString();
        boolean z = false;
        // Empty text is caught here, before any parse, so the range branch below never parses an
        // empty string.
        if (CommonUtils.INSTANCE.isEmpty(obj)) {
            editText.selectAll();
            editText.requestFocus();
            editText.setError(getString(R.string.input_not_be_null));
        } else if (!(Integer.parseInt(obj) >= 0 && Integer.parseInt(obj) < 91)) {
            editText.selectAll();
            editText.requestFocus();
            editText.setError(getString(R.string.input_exceed_threshold));
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final void setupViews() {
        // Inflates the layout binding and makes its root the content view; binding must be
        // assigned before setupData or init touch any view.
        this.binding = ActivityHearingCompensationBinding.inflate(LayoutInflater.from(this));
        ActivityHearingCompensationBinding activityHearingCompensationBinding = this.binding;
        setContentView(activityHearingCompensationBinding.getRoot());
        // Registers this screen with RunActivityManager; onDestroy removes it again, so the two
        // calls must stay paired.
        RunActivityManager.getInstance().pushActivity(this);
    }

    @Override
    public final void setupData() {
        ActivityHearingCompensationBinding activityHearingCompensationBinding = this.binding;
        // Next and back both route to this activity's onClick, which tells them apart by comparing
        // the clicked view.
        activityHearingCompensationBinding.tvNext.setOnClickListener(this);
        ActivityHearingCompensationBinding activityHearingCompensationBinding2 = this.binding;
        activityHearingCompensationBinding2.head.imgBack.setOnClickListener(this);
    }

    @Override
    public final void init() {
        ActivityHearingCompensationBinding activityHearingCompensationBinding = this.binding;
        // The header is a shared layout whose title and back arrow are reached through
        // binding.head.
        activityHearingCompensationBinding.head.headTitleTv.setText(R.string.hear_compensation);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.system_theme));
        // The freq_hz array needs at least seven entries, or the index 6 access throws. Entry i
        // labels row threshold(i+1) on both the left and the right side, so both ears show the
        // same frequency labels.
        String[] stringArray = getResources().getStringArray(R.array.freq_hz);
        ActivityHearingCompensationBinding activityHearingCompensationBinding2 = this.binding;
        activityHearingCompensationBinding2.threshold1.tvLeftFreq.setText(stringArray[0]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding3 = this.binding;
        activityHearingCompensationBinding3.threshold2.tvLeftFreq.setText(stringArray[1]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding4 = this.binding;
        activityHearingCompensationBinding4.threshold3.tvLeftFreq.setText(stringArray[2]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding5 = this.binding;
        activityHearingCompensationBinding5.threshold4.tvLeftFreq.setText(stringArray[3]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding6 = this.binding;
        activityHearingCompensationBinding6.threshold5.tvLeftFreq.setText(stringArray[4]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding7 = this.binding;
        activityHearingCompensationBinding7.threshold6.tvLeftFreq.setText(stringArray[5]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding8 = this.binding;
        activityHearingCompensationBinding8.threshold7.tvLeftFreq.setText(stringArray[6]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding9 = this.binding;
        activityHearingCompensationBinding9.threshold1.tvRightFreq.setText(stringArray[0]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding10 = this.binding;
        activityHearingCompensationBinding10.threshold2.tvRightFreq.setText(stringArray[1]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding11 = this.binding;
        activityHearingCompensationBinding11.threshold3.tvRightFreq.setText(stringArray[2]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding12 = this.binding;
        activityHearingCompensationBinding12.threshold4.tvRightFreq.setText(stringArray[3]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding13 = this.binding;
        activityHearingCompensationBinding13.threshold5.tvRightFreq.setText(stringArray[4]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding14 = this.binding;
        activityHearingCompensationBinding14.threshold6.tvRightFreq.setText(stringArray[5]);
        ActivityHearingCompensationBinding activityHearingCompensationBinding15 = this.binding;
        activityHearingCompensationBinding15.threshold7.tvRightFreq.setText(stringArray[6]);
        // Restores the last saved thresholds. Despite its name, the LEFT_COMPENSATION_EQ key holds
        // both ears as one JSON object, written by onClick. When nothing has been saved the result
        // is null and the fields keep their layout defaults.
        String sharedStringData = SharedPreferencesUtils.getSharedStringData(this, SharedPreferencesSet.LEFT_COMPENSATION_EQ);
        if (sharedStringData != null) {
            // JsonConverter.fromJson returns a value that is cast straight to
            // CompensationBandEqInfo, so the stored string must describe that type.
            CompensationBandEqInfo compensationBandEqInfo = (CompensationBandEqInfo) JsonConverter.fromJson(sharedStringData);
            // Restores only when both arrays are present. Each array must then hold at least seven
            // values; onClick always saves exactly seven per ear, in row order.
            if (compensationBandEqInfo != null && compensationBandEqInfo.getLeftParam() != null && compensationBandEqInfo.getRightParam() != null) {
                ActivityHearingCompensationBinding activityHearingCompensationBinding16 = this.binding;
                // Index n of the left array fills row threshold(n+1); the right array below
                // follows the same mapping.
                activityHearingCompensationBinding16.threshold1.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[0]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding17 = this.binding;
                activityHearingCompensationBinding17.threshold2.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[1]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding18 = this.binding;
                activityHearingCompensationBinding18.threshold3.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[2]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding19 = this.binding;
                activityHearingCompensationBinding19.threshold4.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[3]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding20 = this.binding;
                activityHearingCompensationBinding20.threshold5.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[4]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding21 = this.binding;
                activityHearingCompensationBinding21.threshold6.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[5]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding22 = this.binding;
                activityHearingCompensationBinding22.threshold7.etLeftThreshold.setText(String.valueOf(compensationBandEqInfo.getLeftParam()[6]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding23 = this.binding;
                activityHearingCompensationBinding23.threshold1.etRightThreshold.setText(String.valueOf(compensationBandEqInfo.getRightParam()[0]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding24 = this.binding;
                activityHearingCompensationBinding24.threshold2.etRightThreshold.setText(String.valueOf(compensationBandEqInfo.getRightParam()[1]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding25 = this.binding;
                activityHearingCompensationBinding25.threshold3.etRightThreshold.setText(String.valueOf(compensationBandEqInfo.getRightParam()[2]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding26 = this.binding;
                activityHearingCompensationBinding26.threshold4.etRightThreshold.setText(String.valueOf(compensationBandEqInfo.getRightParam()[3]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding27 = this.binding;
                activityHearingCompensationBinding27.threshold5.etRightThreshold.setText(String.valueOf(compensationBandEqInfo.getRightParam()[4]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding28 = this.binding;
                activityHearingCompensationBinding28.threshold6.etRightThreshold.setText(String.valueOf(compensationBandEqInfo.getRightParam()[5]));
                ActivityHearingCompensationBinding activityHearingCompensationBinding29 = this.binding;
                activityHearingCompensationBinding29.threshold7.etRightThreshold.setText(String.valueOf(compensationBandEqInfo.getRightParam()[6]));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the checks below only act on the Next button and
        // the back arrow.
        super.onClick(view);
        ActivityHearingCompensationBinding activityHearingCompensationBinding = this.binding;
        if (Objects.equals(view, activityHearingCompensationBinding.tvNext)) {
            // A tap that CommonUtils.isFastDoubleClick flags is dropped, so a rapid second tap
            // does no validation, saving or navigation.
            if (!CommonUtils.INSTANCE.isFastDoubleClick()) {
                // Fields are validated in order; the first invalid one stops the check
                boolean allValid = false;
                // Order is left rows 1 to 7, then right rows 1 to 7. Because validateThreshold
                // focuses the failing field, the user lands on the first bad entry in that order,
                // and fields after it show no error yet.
                ActivityHearingCompensationBinding activityHearingCompensationBinding2 = this.binding;
                EditText editText = activityHearingCompensationBinding2.threshold1.etLeftThreshold;
                if (validateThreshold(editText)) {
                    ActivityHearingCompensationBinding activityHearingCompensationBinding3 = this.binding;
                    EditText editText2 = activityHearingCompensationBinding3.threshold2.etLeftThreshold;
                    if (validateThreshold(editText2)) {
                        ActivityHearingCompensationBinding activityHearingCompensationBinding4 = this.binding;
                        EditText editText3 = activityHearingCompensationBinding4.threshold3.etLeftThreshold;
                        if (validateThreshold(editText3)) {
                            ActivityHearingCompensationBinding activityHearingCompensationBinding5 = this.binding;
                            EditText editText4 = activityHearingCompensationBinding5.threshold4.etLeftThreshold;
                            if (validateThreshold(editText4)) {
                                ActivityHearingCompensationBinding activityHearingCompensationBinding6 = this.binding;
                                EditText editText5 = activityHearingCompensationBinding6.threshold5.etLeftThreshold;
                                if (validateThreshold(editText5)) {
                                    ActivityHearingCompensationBinding activityHearingCompensationBinding7 = this.binding;
                                    EditText editText6 = activityHearingCompensationBinding7.threshold6.etLeftThreshold;
                                    if (validateThreshold(editText6)) {
                                        ActivityHearingCompensationBinding activityHearingCompensationBinding8 = this.binding;
                                        EditText editText7 = activityHearingCompensationBinding8.threshold7.etLeftThreshold;
                                        if (validateThreshold(editText7)) {
                                            ActivityHearingCompensationBinding activityHearingCompensationBinding9 = this.binding;
                                            EditText editText8 = activityHearingCompensationBinding9.threshold1.etRightThreshold;
                                            if (validateThreshold(editText8)) {
                                                ActivityHearingCompensationBinding activityHearingCompensationBinding10 = this.binding;
                                                EditText editText9 = activityHearingCompensationBinding10.threshold2.etRightThreshold;
                                                if (validateThreshold(editText9)) {
                                                    ActivityHearingCompensationBinding activityHearingCompensationBinding11 = this.binding;
                                                    EditText editText10 = activityHearingCompensationBinding11.threshold3.etRightThreshold;
                                                    if (validateThreshold(editText10)) {
                                                        ActivityHearingCompensationBinding activityHearingCompensationBinding12 = this.binding;
                                                        EditText editText11 = activityHearingCompensationBinding12.threshold4.etRightThreshold;
                                                        if (validateThreshold(editText11)) {
                                                            ActivityHearingCompensationBinding activityHearingCompensationBinding13 = this.binding;
                                                            EditText editText12 = activityHearingCompensationBinding13.threshold5.etRightThreshold;
                                                            if (validateThreshold(editText12)) {
                                                                ActivityHearingCompensationBinding activityHearingCompensationBinding14 = this.binding;
                                                                EditText editText13 = activityHearingCompensationBinding14.threshold6.etRightThreshold;
                                                                if (validateThreshold(editText13)) {
                                                                    ActivityHearingCompensationBinding activityHearingCompensationBinding15 = this.binding;
                                                                    EditText editText14 = activityHearingCompensationBinding15.threshold7.etRightThreshold;
                                                                    // Reached only when the first thirteen fields
                                                                    // passed, so the last right-ear field alone decides
                                                                    // allValid.
                                                                    allValid = validateThreshold(editText14);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Past this point every field holds 0 to 90, so each getThreshold call below
                // cannot throw.
                if (allValid) {
                    // Maps each row to a fixed frequency key: 125, 250, 500, 1000, 2000, 4000 and
                    // 8000, each key double the previous one. The keys are written in code and do
                    // not depend on the freq_hz labels. For example, "40" typed in left row 3
                    // becomes the entry 500 -> 40.
                    SparseIntArray sparseIntArray = new SparseIntArray();
                    ActivityHearingCompensationBinding activityHearingCompensationBinding16 = this.binding;
                    EditText editText15 = activityHearingCompensationBinding16.threshold1.etLeftThreshold;
                    sparseIntArray.put(125, getThreshold(editText15));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding17 = this.binding;
                    EditText editText16 = activityHearingCompensationBinding17.threshold2.etLeftThreshold;
                    sparseIntArray.put(250, getThreshold(editText16));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding18 = this.binding;
                    EditText editText17 = activityHearingCompensationBinding18.threshold3.etLeftThreshold;
                    sparseIntArray.put(500, getThreshold(editText17));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding19 = this.binding;
                    EditText editText18 = activityHearingCompensationBinding19.threshold4.etLeftThreshold;
                    sparseIntArray.put(1000, getThreshold(editText18));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding20 = this.binding;
                    EditText editText19 = activityHearingCompensationBinding20.threshold5.etLeftThreshold;
                    sparseIntArray.put(2000, getThreshold(editText19));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding21 = this.binding;
                    EditText editText20 = activityHearingCompensationBinding21.threshold6.etLeftThreshold;
                    sparseIntArray.put(4000, getThreshold(editText20));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding22 = this.binding;
                    EditText editText21 = activityHearingCompensationBinding22.threshold7.etLeftThreshold;
                    sparseIntArray.put(8000, getThreshold(editText21));
                    // The left map becomes the EQ array that replaces the static leftEqParam; the
                    // same array is later sent to the chart as the "leftEq" extra.
                    int[] fineEqParam = HearingUtil.getFineEqParam(sparseIntArray);
                    leftEqParam = fineEqParam;
                    // Right-ear map with the same seven keys, filled from the right-hand fields.
                    SparseIntArray sparseIntArray2 = new SparseIntArray();
                    ActivityHearingCompensationBinding activityHearingCompensationBinding23 = this.binding;
                    EditText editText22 = activityHearingCompensationBinding23.threshold1.etRightThreshold;
                    sparseIntArray2.put(125, getThreshold(editText22));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding24 = this.binding;
                    EditText editText23 = activityHearingCompensationBinding24.threshold2.etRightThreshold;
                    sparseIntArray2.put(250, getThreshold(editText23));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding25 = this.binding;
                    EditText editText24 = activityHearingCompensationBinding25.threshold3.etRightThreshold;
                    sparseIntArray2.put(500, getThreshold(editText24));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding26 = this.binding;
                    EditText editText25 = activityHearingCompensationBinding26.threshold4.etRightThreshold;
                    sparseIntArray2.put(1000, getThreshold(editText25));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding27 = this.binding;
                    EditText editText26 = activityHearingCompensationBinding27.threshold5.etRightThreshold;
                    sparseIntArray2.put(2000, getThreshold(editText26));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding28 = this.binding;
                    EditText editText27 = activityHearingCompensationBinding28.threshold6.etRightThreshold;
                    sparseIntArray2.put(4000, getThreshold(editText27));
                    ActivityHearingCompensationBinding activityHearingCompensationBinding29 = this.binding;
                    EditText editText28 = activityHearingCompensationBinding29.threshold7.etRightThreshold;
                    sparseIntArray2.put(8000, getThreshold(editText28));
                    int[] fineEqParam2 = HearingUtil.getFineEqParam(sparseIntArray2);
                    rightEqParam = fineEqParam2;
                    // Hands the two map objects themselves to HearingChartActivity's companion, so
                    // that screen reads exactly the values entered here.
                    HearingChartActivity.Companion.setMLeftHearingLoss(sparseIntArray);
                    HearingChartActivity.Companion.setMRightHearingLoss(sparseIntArray2);
                    // Re-reads the same fields into plain arrays in row order, index 0 for row 1
                    // through index 6 for row 7. This is the form that init expects when it
                    // restores the fields.
                    int[] iArr = new int[7];
                    ActivityHearingCompensationBinding activityHearingCompensationBinding30 = this.binding;
                    EditText editText29 = activityHearingCompensationBinding30.threshold1.etLeftThreshold;
                    iArr[0] = getThreshold(editText29);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding31 = this.binding;
                    EditText editText30 = activityHearingCompensationBinding31.threshold2.etLeftThreshold;
                    iArr[1] = getThreshold(editText30);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding32 = this.binding;
                    EditText editText31 = activityHearingCompensationBinding32.threshold3.etLeftThreshold;
                    iArr[2] = getThreshold(editText31);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding33 = this.binding;
                    EditText editText32 = activityHearingCompensationBinding33.threshold4.etLeftThreshold;
                    iArr[3] = getThreshold(editText32);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding34 = this.binding;
                    EditText editText33 = activityHearingCompensationBinding34.threshold5.etLeftThreshold;
                    iArr[4] = getThreshold(editText33);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding35 = this.binding;
                    EditText editText34 = activityHearingCompensationBinding35.threshold6.etLeftThreshold;
                    iArr[5] = getThreshold(editText34);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding36 = this.binding;
                    EditText editText35 = activityHearingCompensationBinding36.threshold7.etLeftThreshold;
                    iArr[6] = getThreshold(editText35);
                    // Right-ear values in the same row order as iArr.
                    int[] iArr2 = new int[7];
                    ActivityHearingCompensationBinding activityHearingCompensationBinding37 = this.binding;
                    EditText editText36 = activityHearingCompensationBinding37.threshold1.etRightThreshold;
                    iArr2[0] = getThreshold(editText36);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding38 = this.binding;
                    EditText editText37 = activityHearingCompensationBinding38.threshold2.etRightThreshold;
                    iArr2[1] = getThreshold(editText37);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding39 = this.binding;
                    EditText editText38 = activityHearingCompensationBinding39.threshold3.etRightThreshold;
                    iArr2[2] = getThreshold(editText38);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding40 = this.binding;
                    EditText editText39 = activityHearingCompensationBinding40.threshold4.etRightThreshold;
                    iArr2[3] = getThreshold(editText39);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding41 = this.binding;
                    EditText editText40 = activityHearingCompensationBinding41.threshold5.etRightThreshold;
                    iArr2[4] = getThreshold(editText40);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding42 = this.binding;
                    EditText editText41 = activityHearingCompensationBinding42.threshold6.etRightThreshold;
                    iArr2[5] = getThreshold(editText41);
                    ActivityHearingCompensationBinding activityHearingCompensationBinding43 = this.binding;
                    EditText editText42 = activityHearingCompensationBinding43.threshold7.etRightThreshold;
                    iArr2[6] = getThreshold(editText42);
                    // Packs both ears into one object and stores it as JSON under
                    // LEFT_COMPENSATION_EQ before navigating, so returning to this screen later
                    // shows these values.
                    CompensationBandEqInfo compensationBandEqInfo = new CompensationBandEqInfo(iArr, iArr2);
                    SharedPreferencesUtils.setSharedStringData(this, SharedPreferencesSet.LEFT_COMPENSATION_EQ, JsonConverter.toJson(compensationBandEqInfo));
                    // The chart receives both EQ arrays as extras, and hearingType 1 tells it
                    // which flow opened it. This screen stays on the back stack, so backing out of
                    // the chart returns here.
                    Intent intent = new Intent(this, HearingChartActivity.class);
                    intent.putExtra("leftEq", leftEqParam);
                    intent.putExtra("rightEq", rightEqParam);
                    intent.putExtra("hearingType", 1);
                    startActivity(intent);
                }
            }
        } else {
            // Any other view only matters if it is the header's back arrow, which closes this
            // screen without saving.
            ActivityHearingCompensationBinding activityHearingCompensationBinding44 = this.binding;
            if (Objects.equals(view, activityHearingCompensationBinding44.head.imgBack)) {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // No setup happens here; the binding and listeners are created in setupViews, setupData
        // and init.
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters from RunActivityManager to match the pushActivity in setupViews, so the
        // manager does not keep a destroyed activity.
        RunActivityManager.getInstance().remove(this);
    }
}
