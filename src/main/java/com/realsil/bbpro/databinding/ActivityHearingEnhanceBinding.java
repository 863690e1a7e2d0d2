/*
 * Binds the views of the activity_hearing_enhance layout to public final fields: the included
 * head, four ll_apt_eq_mode layouts, four ll_enhance_mode layouts, four tv_enhance_mode text
 * views, three settings containers and three AppSwitchView fields. Inflation always goes through
 * bind, which looks the children up in a fixed order and leaves a labeled block at the first one
 * it cannot find. Only when every lookup succeeds does it build the instance; otherwise it throws
 * a NullPointerException that names the missing id.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;
import com.tordalia.apps.dravoria.hearingaid.view.AppSwitchView;

public final class ActivityHearingEnhanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Binding object for the included head layout; bind creates it from the head view before
     * looking up anything else.
     */
    @NonNull
    public final IncludeHeadBinding head;

    @NonNull
    public final LinearLayout llAptEqMode1;

    @NonNull
    public final LinearLayout llAptEqMode2;

    @NonNull
    public final LinearLayout llAptEqMode3;

    @NonNull
    public final LinearLayout llAptEqMode4;

    /**
     * This field, llInrSettings and llNrSettings are RelativeLayout, unlike the other ll fields;
     * bind's lookups for them fail with ClassCastException if the layout uses another class for
     * those ids.
     */
    @NonNull
    public final RelativeLayout llBeamformingSettings;

    @NonNull
    public final LinearLayout llEnhanceMode1;

    @NonNull
    public final LinearLayout llEnhanceMode2;

    @NonNull
    public final LinearLayout llEnhanceMode3;

    @NonNull
    public final LinearLayout llEnhanceMode4;

    @NonNull
    public final RelativeLayout llInrSettings;

    @NonNull
    public final RelativeLayout llNrSettings;

    @NonNull
    public final AppSwitchView svBeamforming;

    @NonNull
    public final AppSwitchView svInr;

    @NonNull
    public final AppSwitchView svNoiseReduction;

    @NonNull
    public final TextView tvEnhanceMode1;

    @NonNull
    public final TextView tvEnhanceMode2;

    @NonNull
    public final TextView tvEnhanceMode3;

    @NonNull
    public final TextView tvEnhanceMode4;

    /**
     * Keeps every reference as passed, in the order bind supplies them; nothing is checked here,
     * so non-null arguments are the caller's duty when bind is bypassed.
     */
    public ActivityHearingEnhanceBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeHeadBinding head, @NonNull LinearLayout llAptEqMode1,
            @NonNull LinearLayout llAptEqMode2, @NonNull LinearLayout llAptEqMode3,
            @NonNull LinearLayout llAptEqMode4, @NonNull RelativeLayout llBeamformingSettings,
            @NonNull LinearLayout llEnhanceMode1, @NonNull LinearLayout llEnhanceMode2,
            @NonNull LinearLayout llEnhanceMode3, @NonNull LinearLayout llEnhanceMode4,
            @NonNull RelativeLayout llInrSettings, @NonNull RelativeLayout llNrSettings,
            @NonNull AppSwitchView svBeamforming, @NonNull AppSwitchView svInr,
            @NonNull AppSwitchView svNoiseReduction, @NonNull TextView tvEnhanceMode1,
            @NonNull TextView tvEnhanceMode2, @NonNull TextView tvEnhanceMode3,
            @NonNull TextView tvEnhanceMode4) {
        this.rootView = rootView;
        this.head = head;
        this.llAptEqMode1 = llAptEqMode1;
        this.llAptEqMode2 = llAptEqMode2;
        this.llAptEqMode3 = llAptEqMode3;
        this.llAptEqMode4 = llAptEqMode4;
        this.llBeamformingSettings = llBeamformingSettings;
        this.llEnhanceMode1 = llEnhanceMode1;
        this.llEnhanceMode2 = llEnhanceMode2;
        this.llEnhanceMode3 = llEnhanceMode3;
        this.llEnhanceMode4 = llEnhanceMode4;
        this.llInrSettings = llInrSettings;
        this.llNrSettings = llNrSettings;
        this.svBeamforming = svBeamforming;
        this.svInr = svInr;
        this.svNoiseReduction = svNoiseReduction;
        this.tvEnhanceMode1 = tvEnhanceMode1;
        this.tvEnhanceMode2 = tvEnhanceMode2;
        this.tvEnhanceMode3 = tvEnhanceMode3;
        this.tvEnhanceMode4 = tvEnhanceMode4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHearingEnhanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHearingEnhanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root, which bind needs.
        // Attaching happens afterwards by hand, and parent must then be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_hearing_enhance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHearingEnhanceBinding bind(@NonNull View rootView) {
        // id tracks the lookup under way; every break below leaves it pointing at the view that
        // was absent.
        int id;
        missingId: {
            View head;
            id = R.id.head;
            // When no head is found the outer if is skipped, the block ends with id still set to
            // head, and the error names head.
            head = ViewBindings.findChildViewById(rootView, id);
            if (head != null) {
                // Whatever IncludeHeadBinding.bind throws leaves this method before any other id
                // is checked.
                IncludeHeadBinding binding_head = IncludeHeadBinding.bind(head);
                id = R.id.ll_apt_eq_mode1;
                LinearLayout llAptEqMode1 = ViewBindings.findChildViewById(rootView, id);
                if (llAptEqMode1 == null) {
                    // Each null check breaks straight out of the labeled block, so lookups after
                    // the first missing view never run. With ll_apt_eq_mode2 and sv_inr both
                    // absent, only ll_apt_eq_mode2 is reported.
                    break missingId;
                }

                id = R.id.ll_apt_eq_mode2;
                LinearLayout llAptEqMode2 = ViewBindings.findChildViewById(rootView, id);
                if (llAptEqMode2 == null) {
                    break missingId;
                }

                id = R.id.ll_apt_eq_mode3;
                LinearLayout llAptEqMode3 = ViewBindings.findChildViewById(rootView, id);
                if (llAptEqMode3 == null) {
                    break missingId;
                }

                id = R.id.ll_apt_eq_mode4;
                LinearLayout llAptEqMode4 = ViewBindings.findChildViewById(rootView, id);
                if (llAptEqMode4 == null) {
                    break missingId;
                }

                id = R.id.ll_beamforming_settings;
                // The generic result is cast to RelativeLayout on assignment, so a view of another
                // class under this id throws ClassCastException instead of counting as missing.
                RelativeLayout llBeamformingSettings = ViewBindings.findChildViewById(rootView, id);
                if (llBeamformingSettings == null) {
                    break missingId;
                }

                id = R.id.ll_enhance_mode1;
                LinearLayout llEnhanceMode1 = ViewBindings.findChildViewById(rootView, id);
                if (llEnhanceMode1 == null) {
                    break missingId;
                }

                id = R.id.ll_enhance_mode2;
                LinearLayout llEnhanceMode2 = ViewBindings.findChildViewById(rootView, id);
                if (llEnhanceMode2 == null) {
                    break missingId;
                }

                id = R.id.ll_enhance_mode3;
                LinearLayout llEnhanceMode3 = ViewBindings.findChildViewById(rootView, id);
                if (llEnhanceMode3 == null) {
                    break missingId;
                }

                id = R.id.ll_enhance_mode4;
                LinearLayout llEnhanceMode4 = ViewBindings.findChildViewById(rootView, id);
                if (llEnhanceMode4 == null) {
                    break missingId;
                }

                id = R.id.ll_inr_settings;
                RelativeLayout llInrSettings = ViewBindings.findChildViewById(rootView, id);
                if (llInrSettings == null) {
                    break missingId;
                }

                id = R.id.ll_nr_settings;
                RelativeLayout llNrSettings = ViewBindings.findChildViewById(rootView, id);
                if (llNrSettings == null) {
                    break missingId;
                }

                id = R.id.sv_beamforming;
                // Like the other lookups, the result is cast to AppSwitchView on assignment, so
                // the layout must declare that class or a subclass for sv_beamforming.
                AppSwitchView svBeamforming = ViewBindings.findChildViewById(rootView, id);
                if (svBeamforming == null) {
                    break missingId;
                }

                id = R.id.sv_inr;
                AppSwitchView svInr = ViewBindings.findChildViewById(rootView, id);
                if (svInr == null) {
                    break missingId;
                }

                id = R.id.sv_noise_reduction;
                AppSwitchView svNoiseReduction = ViewBindings.findChildViewById(rootView, id);
                if (svNoiseReduction == null) {
                    break missingId;
                }

                // The four text views are checked last, so their absence is reported only when
                // every container and switch above was found.
                id = R.id.tv_enhance_mode1;
                TextView tvEnhanceMode1 = ViewBindings.findChildViewById(rootView, id);
                if (tvEnhanceMode1 == null) {
                    break missingId;
                }

                id = R.id.tv_enhance_mode2;
                TextView tvEnhanceMode2 = ViewBindings.findChildViewById(rootView, id);
                if (tvEnhanceMode2 == null) {
                    break missingId;
                }

                id = R.id.tv_enhance_mode3;
                TextView tvEnhanceMode3 = ViewBindings.findChildViewById(rootView, id);
                if (tvEnhanceMode3 == null) {
                    break missingId;
                }

                id = R.id.tv_enhance_mode4;
                TextView tvEnhanceMode4 = ViewBindings.findChildViewById(rootView, id);
                if (tvEnhanceMode4 == null) {
                    break missingId;
                }

                // Reached only after all nineteen lookups returned non-null; casting rootView
                // requires the layout root to be a LinearLayout.
                return new ActivityHearingEnhanceBinding((LinearLayout) rootView, binding_head,
                        llAptEqMode1, llAptEqMode2, llAptEqMode3, llAptEqMode4,
                        llBeamformingSettings, llEnhanceMode1, llEnhanceMode2, llEnhanceMode3,
                        llEnhanceMode4, llInrSettings, llNrSettings, svBeamforming, svInr,
                        svNoiseReduction, tvEnhanceMode1, tvEnhanceMode2, tvEnhanceMode3,
                        tvEnhanceMode4);
            }
        }
        // Resolves the numeric id to its package:id/name string for the message; for example, a
        // missing tv_enhance_mode4 gives a message ending in id/tv_enhance_mode4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
