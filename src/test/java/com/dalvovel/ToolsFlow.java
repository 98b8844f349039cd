package com.dalvovel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Steps of the market-price, directory, calculator and weather tests. */
final class ToolsFlow {

    private ToolsFlow() {
    }

    /**
     * Signs up, then opens the tile, whose screen sends the user with no place in the profile to
     * EditProfileActivity, where the user gives the state and district.
     */
    static DashboardActivity signUpIn(String mobileNo, String tile, String stateId, String districtId) throws Exception {
        DashboardActivity dashboard = Flow.signUp(mobileNo);
        Flow.openTile(dashboard, tile);
        Flow.launch(Flow.nextStarted());
        Flow.completeProfile(stateId, districtId);
        Flow.settle();
        return dashboard;
    }


    /**
     * Waits until the app's requests have been answered and their replies handled, also the
     * requests that a tap or a reply starts (two deep). The app's requests run one after the other,
     * so a marker task queued behind them runs once they are done.
     */
    static void requestsDone() {
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch marker = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(marker::countDown);
            Flow.waitFor(() -> marker.getCount() == 0, "the app's requests");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The texts of each row of a list or grid, as its adapter draws them. */
    static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The texts of each row of a RecyclerView, as its adapter binds them. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i).itemView));
        }
        return rows;
    }

    /** Row i of a RecyclerView, bound by its adapter. */
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    /** Waits until the list has rows, then taps the first row showing the text. */
    static void pick(AdapterView<?> list, String text) {
        Flow.waitFor(() -> list.getAdapter().getCount() > 0, "the rows of the list");
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        fail("no row " + text + " in " + rows);
    }

    /** The non-empty texts of a view and its children, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.append(((TextView) view).getText().toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
