/*
 * Gives typed access to the activity_operation_guide layout: the included head binding, three
 * LinearLayout containers and three question TextViews. Callers go through either inflate overload
 * or call bind on an existing view. bind checks each id in a fixed order: head, the three
 * containers, then the three texts. It constructs the object only when all seven are found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.realsil.bbpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.bbpro.R;

public final class ActivityOperationGuideBinding implements ViewBinding {
    public final LinearLayout root;

    
    /**
     * Wraps the included head view through IncludeHeadBinding.bind, so the header's own children
     * are reached through that binding.
     */
    @NonNull
    public final IncludeHeadBinding head;
    
    @NonNull
    public final LinearLayout llQuestionAnswer1;
    
    @NonNull
    public final LinearLayout llQuestionAnswer2;
    
    @NonNull
    public final LinearLayout llQuestionAnswer3;
    
    @NonNull
    public final TextView tvQuestion1;
    
    @NonNull
    public final TextView tvQuestion2;
    
    @NonNull
    public final TextView tvQuestion3;

    /**
     * Assigns the references without checking them. The non-null guarantee comes from bind, which
     * calls this only after every lookup succeeded.
     */
    public ActivityOperationGuideBinding(LinearLayout root, IncludeHeadBinding head, LinearLayout llQuestionAnswer1, LinearLayout llQuestionAnswer2, LinearLayout llQuestionAnswer3, TextView tvQuestion1, TextView tvQuestion2, TextView tvQuestion3) {
        this.root = root;
        this.head = head;
        this.llQuestionAnswer1 = llQuestionAnswer1;
        this.llQuestionAnswer2 = llQuestionAnswer2;
        this.llQuestionAnswer3 = llQuestionAnswer3;
        this.tvQuestion1 = tvQuestion1;
        this.tvQuestion2 = tvQuestion2;
        this.tvQuestion3 = tvQuestion3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityOperationGuideBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOperationGuideBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with false lets the inflater derive LayoutParams from it without
        // attaching. Attaching happens below only when asked, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_operation_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOperationGuideBinding bind( @NonNull View rootView) {
        // Updated before each lookup so that, when a check fails, the throw can still name the id
        // that was being sought.
        int id;
        // A null at any level drops out of the nested ifs to the break, which skips to the throw.
        // The single success path returns from the innermost check.
        missingId: {
            id = R.id.head;
            View head = ViewBindings.findChildViewById(rootView, R.id.head);
            if (head != null) {
                IncludeHeadBinding headBinding = IncludeHeadBinding.bind(head);
                id = R.id.ll_question_answer1;
                LinearLayout llQuestionAnswer1 = ViewBindings.findChildViewById(rootView, R.id.ll_question_answer1);
                if (llQuestionAnswer1 != null) {
                    id = R.id.ll_question_answer2;
                    LinearLayout llQuestionAnswer2 = ViewBindings.findChildViewById(rootView, R.id.ll_question_answer2);
                    if (llQuestionAnswer2 != null) {
                        id = R.id.ll_question_answer3;
                        LinearLayout llQuestionAnswer3 = ViewBindings.findChildViewById(rootView, R.id.ll_question_answer3);
                        if (llQuestionAnswer3 != null) {
                            id = R.id.tv_question_1;
                            TextView tvQuestion1 = ViewBindings.findChildViewById(rootView, R.id.tv_question_1);
                            if (tvQuestion1 != null) {
                                id = R.id.tv_question_2;
                                TextView tvQuestion2 = ViewBindings.findChildViewById(rootView, R.id.tv_question_2);
                                if (tvQuestion2 != null) {
                                    id = R.id.tv_question_3;
                                    TextView tvQuestion3 = ViewBindings.findChildViewById(rootView, R.id.tv_question_3);
                                    if (tvQuestion3 != null) {
                                        // The root is cast to LinearLayout only here, so another
                                        // root type surfaces as ClassCastException after all
                                        // children were found.
                                        return new ActivityOperationGuideBinding((LinearLayout) rootView, headBinding, llQuestionAnswer1, llQuestionAnswer2, llQuestionAnswer3, tvQuestion1, tvQuestion2, tvQuestion3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if head and all three containers exist but tv_question_1 does not, id holds
        // R.id.tv_question_1. The message ends with that entry's full resource name. The two
        // remaining question ids are never checked, so they go unreported even if they are also
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
