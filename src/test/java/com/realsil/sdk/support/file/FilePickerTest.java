/*
 * Tests the two file pickers by showing each as a dialog on a fresh host activity and reading the
 * path it returns as a fragment result under "select_file". `show` registers the result listener,
 * passes the arguments, shows the picker and runs the main looper so the dialog exists. `click`
 * then taps a row in the list. The disk picker is fed a temporary folder with mixed extensions.
 * The assets picker is pointed at the "html" asset folder.
 */
package com.realsil.sdk.support.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own resumed activity
     * as host.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * A one-element array, because the result lambda cannot assign a captured local; it holds the
     * last "path" received.
     */
    private final String[] chosen = new String[1];

    private ListView show(DialogFragment picker, Bundle args) {
        // Registered before the picker is shown, so a result sent during the click is not missed;
        // the host is resumed, so delivery happens on the next looper pass.
        host.getSupportFragmentManager().setFragmentResultListener("select_file", host,
                (key, result) -> chosen[0] = result.getString("path"));
        picker.setArguments(args);
        picker.show(host.getSupportFragmentManager(), "picker");
        // Without idling, the show transaction is not committed and getDialog() below would still
        // be null.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.getDialog().findViewById(android.R.id.list);
    }

    private static void click(ListView list, int position) {
        // performItemClick needs a row view, so a fresh one is built from the adapter; the row id
        // is passed as the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileDialogListsTheFolderFilesOfTheExtensionAndReturnsTheChosenOne() throws Exception {
        File dir = Files.createTempDirectory("ota").toFile();
        // One byte each. "a.bin" and "c.BIN" are expected to pass the "bin" filter, so the match
        // must ignore case; "b.txt" must not pass.
        for (String name : new String[]{"a.bin", "b.txt", "c.BIN"}) {
            Files.write(new File(dir, name).toPath(), new byte[]{1});
        }
        Bundle args = new Bundle();
        args.putString("fileDir", dir.getPath());
        args.putString("fileExtension", "bin");
        args.putBoolean("fileDirCompat", true);
        FileDialogFragment picker = new FileDialogFragment();
        ListView list = show(picker, args);

        List<String> names = new ArrayList<>();
        for (File file : picker.adapter.items) {
            names.add(file.getName());
        }
        // Sorted first, because the adapter's order is not what this assertion checks.
        Collections.sort(names);
        assertEquals(List.of("a.bin", "c.BIN"), names);

        click(list, 0);
        // Row 0 is whatever the adapter holds first, so the expected path is read from the adapter
        // rather than written out.
        assertEquals(picker.adapter.items.get(0).getPath(), chosen[0]);
        assertFalse(picker.getDialog() != null && picker.getDialog().isShowing());
    }

    @Test
    public void assetsDialogListsFileDirItself() {
        Bundle args = new Bundle();
        args.putString("fileDir", "html");
        args.putString("fileExtension", "html");
        AssetsFileDialogFragment picker = new AssetsFileDialogFragment();
        ListView list = show(picker, args);

        // html/ holds three pages; its parent (the assets root) only index.html.
        assertEquals(3, picker.adapter.getCount());
        click(list, 0);
        // The returned path is the adapter entry's file name prefixed with the folder "html/".
        assertEquals("html/" + picker.adapter.items.get(0).fileName, chosen[0]);
    }
}
