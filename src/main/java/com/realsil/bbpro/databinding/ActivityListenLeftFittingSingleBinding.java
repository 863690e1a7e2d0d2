/*
 * Gives typed access to the children of the activity_listen_left_fitting_single layout, which uses
 * the same ids and widget types as the left-fitting binding. The two inflate overloads inflate the
 * layout and hand the result to bind, and bind can also be called directly on an existing view.
 * bind checks the ten required ids one after another and constructs the object only if none is
 * missing. A missing id ends the search with a NullPointerException that names it. All fields are
 * final and set once.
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

public final class ActivityListenLeftFittingSingleBinding implements ViewBinding {
    public final LinearLayout root;

    
    /**
     * Holds the result of IncludeHeadBinding.bind on the view with id head, not the raw included
     * view.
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

    public ActivityListenLeftFittingSingleBinding(LinearLayout root, IncludeHeadBinding head, ImageView imgTestRefreshFreq, SeekBar sbListenSeekbar, TextView tvCurrentFreq, TextView tvListenFail, TextView tvListenNextFreq, TextView tvListenOk, TextView tvTestDb, TextView tvTestFreq, TextView tvTestFreqNum) {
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
    public static ActivityListenLeftFittingSingleBinding inflate( @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the new root is neither attached nor given LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListenLeftFittingSingleBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching, while parent still supplies
        // LayoutParams. When attachToParent is true the next line adds the root, so parent must
        // not be null then.
        View root = inflater.inflate(R.layout.activity_listen_left_fitting_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListenLeftFittingSingleBinding bind( @NonNull View rootView) {
        // Tracks the id of the current lookup so the message after the labeled block can name
        // whichever one failed.
        int id;
        // Any null result skips the remaining nested checks and reaches the break, which leaves
        // the block and runs the throw below.
        missingId: {
            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, R.id.head);
            if (head != null) {
                // The head lookup comes first, so a missing head is reported before any other
                // missing child.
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
                                                    // rootView is cast to LinearLayout only at this
                                                    // point, so a different root type fails with
                                                    // ClassCastException after the lookups rather than
                                                    // with the missing-id message.
                                                    return new ActivityListenLeftFittingSingleBinding((LinearLayout) rootView, headBinding, imgTestRefreshFreq, sbListenSeekbar, tvCurrentFreq, tvListenFail, tvListenNextFreq, tvListenOk, tvTestDb, tvTestFreq, tvTestFreqNum);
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
        // Example: if every view up to tv_listen_ok is found but tv_test_db is absent, id was last
        // set to R.id.tv_test_db. getResourceName then gives its package:id/tv_test_db name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
