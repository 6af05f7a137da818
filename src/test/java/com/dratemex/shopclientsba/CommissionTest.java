/*
 * Checks the commission list reached from the home tile. Rows must show amount then status, with
 * 2500.00 Pending before the second client's 1200.00 Paid, and no referrer share row. An issue
 * typed into the Raise issue input dialog must then appear on its row.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.commission.CommissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Job 16: the user's commissions, and an issue raised on one. */
@RunWith(AppTestRunner.class)
public class CommissionTest {

    @Test
    public void theTileListsTheCommissionsAndARaisedIssueShowsOnItsRow() {
        Activity home = Host.login("ba@shopclient.test", "partner1");
        Host.tile(home, "My Commission");
        Activity screen = Host.runUntil(CommissionActivity.class);
        View list = screen.findViewById(R.id.rv_commissions);
        Host.await("rows", () -> Host.texts(list).contains("Golden Crust Bakery"));
        String rows = Host.texts(list);
        // The (?s) flag lets .* cross the newlines, so the pattern fixes both the order of the
        // rows and the status under each amount.
        assertTrue(rows, rows.matches("(?s).*2500\\.00\nPending\n.*Spice Route Kitchen.*1200\\.00\nPaid\n.*"));
        assertTrue(rows, !rows.contains("Referrer share"));

        // The first Raise issue on the list is tapped, which opens a dialog with a text input.
        Host.clickText(list, "Raise issue");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Second order not counted");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Host.await("issue on the row", () -> Host.texts(list).contains("Second order not counted"));
    }
}
