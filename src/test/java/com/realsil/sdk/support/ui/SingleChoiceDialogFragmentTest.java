/*
 * Shows SingleChoiceDialogFragment with a title and three items, and listens for its
 * "single_choice" result. It checks the title, then lays out the list so rows exist and reads row
 * 1. Tapping that row must return its position and text and remove the dialog.
 */
package com.realsil.sdk.support.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SingleChoiceDialogFragmentTest {

    @Test
    public void returnsTheChosenItem() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle[] answer = new Bundle[1];
        // Registered before show so the result sent on tap reaches the array.
        host.getSupportFragmentManager().setFragmentResultListener("single_choice", host, (key, result) -> answer[0] = result);

        SingleChoiceDialogFragment dialog = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", "Program");
        // putStringArrayList takes an ArrayList, so the immutable List.of is copied into one.
        args.putStringArrayList("items", new ArrayList<>(List.of("Normal", "Restaurant", "Outdoor")));
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "choice");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Program", dialog.titleView.getText().toString());
        RecyclerView list = dialog.recyclerView;
        // Rows are only bound after a measure and layout pass.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // No header row here: position 1 is the second item, "Restaurant".
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Restaurant", ((TextView) row.itemView.findViewById(ViewIds.name)).getText().toString());

        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the index and the text come back: 1 and "Restaurant".
        assertEquals(1, answer[0].getInt("position"));
        assertEquals("Restaurant", answer[0].getString("item"));
        assertFalse(dialog.isAdded());
    }
}
