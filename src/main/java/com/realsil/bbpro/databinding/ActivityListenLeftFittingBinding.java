/*
 * Gives typed access to the children of the activity_listen_left_fitting layout: nine child views
 * plus a binding for the included head. Both inflate overloads end in bind, and bind also accepts
 * a view inflated elsewhere. bind looks up each required id in a fixed order and builds the object
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first id
 * it could not find. The fields are final, so an instance stays tied to the one view tree it was
 * built from.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityListenLeftFittingBinding implements ViewBinding {
    public final LinearLayout root;

    
    /**
     * Built by passing the view found under R.id.head to IncludeHeadBinding.bind, so callers reach
     * the header through that binding rather than through a raw View.
     */
    @NonNull
    public final IncludeHeadBinding head;
    
    @NonNull
    public final ImageView imgTestRefreshFreq;
    
    @NonNull
    public final SeekBar sbListenSeekbar;
    
    @NonNull
    public final TextView tvCurrentFreq;
    
    @NonNull
    public final TextView tvListenFail;
    
    @NonNull
    public final TextView tvListenNextFreq;
    
    @NonNull
    public final TextView tvListenOk;
    
    @NonNull
    public final TextView tvTestDb;
    
    @NonNull
    public final TextView tvTestFreq;
    
    @NonNull
    public final TextView tvTestFreqNum;

    /**
     * Stores each reference as given and checks none of them. The non-null promise on the fields
     * holds because bind calls this only after every lookup has succeeded.
     */
    public ActivityListenLeftFittingBinding(LinearLayout root, IncludeHeadBinding head, ImageView imgTestRefreshFreq, SeekBar sbListenSeekbar, TextView tvCurrentFreq, TextView tvListenFail, TextView tvListenNextFreq, TextView tvListenOk, TextView tvTestDb, TextView tvTestFreq, TextView tvTestFreqNum) {
        this.root = root;
        this.head = head;
        this.imgTestRefreshFreq = imgTestRefreshFreq;
        this.sbListenSeekbar = sbListenSeekbar;
        this.tvCurrentFreq = tvCurrentFreq;
        this.tvListenFail = tvListenFail;
        this.tvListenNextFreq = tvListenNextFreq;
        this.tvListenOk = tvListenOk;
        this.tvTestDb = tvTestDb;
        this.tvTestFreq = tvTestFreq;
        this.tvTestFreqNum = tvTestFreqNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityListenLeftFittingBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListenLeftFittingBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with false so the inflater can build LayoutParams from it, while
        // attaching is left to the lines below. A true attachToParent therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_listen_left_fitting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListenLeftFittingBinding bind( @NonNull View rootView) {
        // Set before each lookup, so after a failed check it still holds the missing id when the
        // throw reads it.
        int id;
        // Every failed null check falls out of the nested ifs to the break, which jumps past the
        // block to the throw. Only the innermost return leaves with a result.
        missingId: {
            id = R.id.head;
            // findChildViewById yields null when no view under rootView carries the id, and that
            // null is the failure each if tests.
            View head = ViewBindings.findChildViewById(rootView, R.id.head);
            if (head != null) {
                IncludeHeadBinding headBinding = IncludeHeadBinding.bind(head);
                id = R.id.img_test_refresh_freq;
                ImageView imgTestRefreshFreq = ViewBindings.findChildViewById(rootView, R.id.img_test_refresh_freq);
                if (imgTestRefreshFreq != null) {
                    id = R.id.sb_listen_seekbar;
                    SeekBar sbListenSeekbar = ViewBindings.findChildViewById(rootView, R.id.sb_listen_seekbar);
                    if (sbListenSeekbar != null) {
                        id = R.id.tv_current_freq;
                        TextView tvCurrentFreq = ViewBindings.findChildViewById(rootView, R.id.tv_current_freq);
                        if (tvCurrentFreq != null) {
                            id = R.id.tv_listen_fail;
                            TextView tvListenFail = ViewBindings.findChildViewById(rootView, R.id.tv_listen_fail);
                            if (tvListenFail != null) {
                                id = R.id.tv_listen_next_freq;
                                TextView tvListenNextFreq = ViewBindings.findChildViewById(rootView, R.id.tv_listen_next_freq);
                                if (tvListenNextFreq != null) {
                                    id = R.id.tv_listen_ok;
                                    TextView tvListenOk = ViewBindings.findChildViewById(rootView, R.id.tv_listen_ok);
                                    if (tvListenOk != null) {
                                        id = R.id.tv_test_db;
                                        TextView tvTestDb = ViewBindings.findChildViewById(rootView, R.id.tv_test_db);
                                        if (tvTestDb != null) {
                                            id = R.id.tv_test_freq;
                                            TextView tvTestFreq = ViewBindings.findChildViewById(rootView, R.id.tv_test_freq);
                                            if (tvTestFreq != null) {
                                                id = R.id.tv_test_freq_num;
                                                TextView tvTestFreqNum = ViewBindings.findChildViewById(rootView, R.id.tv_test_freq_num);
                                                if (tvTestFreqNum != null) {
                                                    // The cast to LinearLayout happens only here, so a
                                                    // root of another type throws ClassCastException
                                                    // even after all children were found.
                                                    return new ActivityListenLeftFittingBinding((LinearLayout) rootView, headBinding, imgTestRefreshFreq, sbListenSeekbar, tvCurrentFreq, tvListenFail, tvListenNextFreq, tvListenOk, tvTestDb, tvTestFreq, tvTestFreqNum);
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
            break missingId;
        }
        // Example: if head and img_test_refresh_freq are found but sb_listen_seekbar is not, id
        // holds R.id.sb_listen_seekbar. The message then ends with its full resource name in
        // package:id/sb_listen_seekbar form. Ids later in the order are never checked, so only the
        // first missing one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
