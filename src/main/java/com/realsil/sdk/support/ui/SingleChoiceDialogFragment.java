/*
 * Arguments are read once in onCreate into title and items, and onCreateDialog builds the whole
 * view from them. The list is a RecyclerView with a LinearLayoutManager, line separators and a
 * ChoiceListAdapter whose click callback sends the result. The result goes through the parent
 * fragment manager, so the host must register a listener for "single_choice" on the same manager
 * that showed this dialog.
 */
package com.realsil.sdk.support.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.support.recyclerview.LineItemDecoration;

import app.res.LayoutIds;
import app.res.ViewIds;

import app.webui.ChoiceListAdapter;

import java.util.ArrayList;

/**
 * Dialog with an optional title above a vertical list of the "items" argument. The tapped item
 * goes to the host as the fragment result "single_choice" ("position", "item") and the dialog
 * closes.
 */
public final class SingleChoiceDialogFragment
        extends DialogFragment
{
    public String title;
    public ArrayList<String> items;

    public TextView titleView;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments both title and items stay null; a null title only hides the title
        // view.
        if (args != null)
        {
            title = args.getString("title");
            items = args.getStringArrayList("items");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View root = inflater.inflate(LayoutIds.rtk_support_fragment_single_choice, null);
        titleView = root.findViewById(ViewIds.tv_title);
        recyclerView = root.findViewById(ViewIds.listview);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // Fixed size is allowed because the list never changes while the dialog is open.
        recyclerView.setHasFixedSize(true);

        final Context context = getContext();
        recyclerView.addItemDecoration(new LineItemDecoration(context));

        final ChoiceListAdapter adapter = new ChoiceListAdapter(context);
        adapter.setItemEntities(items);
        // The position indexes into the same items list given to the adapter: items ["A","B","C"]
        // and a tap on the second row send position 1 and item "B".
        adapter.onItemClick = position -> {
            Bundle result = new Bundle();
            result.putInt("position", position);
            result.putString("item", items.get(position));
            getParentFragmentManager().setFragmentResult("single_choice", result);
            // Dismissing after the result is sent means each dialog reports one choice at most.
            dismiss();
        };
        recyclerView.setAdapter(adapter);

        if (TextUtils.isEmpty(title))
        {
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        // No buttons are added, so the dialog closes by a choice or by cancelling it.
        return new MaterialAlertDialogBuilder(getActivity())
                .setView(root)
                .create();
    }
}
