/*
 * Base support-library Fragment that subclasses extend for shared UI helpers: one lazily built
 * progress dialog reused by the show and hide calls, bulk click, clickable and visibility toggles
 * over varargs views, a long Snackbar, and replacing a framework fragment in a container. The
 * fragment registers itself as the click listener, so subclasses override onClick to react to the
 * views passed to setCLicks.
 */
package com.dratemex.shopclientsba.utils.common.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.utils.common.Dialogs;

import timber.log.Timber;

public class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * One dialog shared by all progress methods; it is built on first use and then reused by every
     * later call.
     */
    MaterialDialog progressDialog;

    /**
     * Returns the shared dialog, building it with the default text if none exists yet.
     */
    public MaterialDialog getProgressDialog() {
        if (progressDialog == null)
            progressDialog = Dialogs.showProgressDialogCustom(getActivity(), "Please wait...");
        return progressDialog;
    }

    public void showProgressDialog() {
        // Any exception while building or showing is printed and swallowed, so callers get no
        // signal that the dialog failed.
        try {
            if (progressDialog == null)
                progressDialog = Dialogs.showProgressDialogCustom(getActivity(), "Please wait...");
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * msg is used only when the dialog is first built; if one already exists, its text stays as it
     * was, so a later call with a new message does not change it.
     */
    public void showProgressDialog(String msg) {
        try {
            if (progressDialog == null)
                progressDialog = Dialogs.showProgressDialogCustom(getActivity(), msg);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void hideProgressDialog() {
        try {
            // With no dialog yet, one is built before the check, so even a first call goes through
            // Dialogs; dismiss runs only when the dialog is showing.
            if (progressDialog == null)
                progressDialog = Dialogs.showProgressDialogCustom(getActivity(), "Please wait...");
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null array and null entries are skipped; each view gets this fragment as its listener,
     * which routes taps to onClick.
     */
    public void setCLicks(View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setOnClickListener(this);
                }
            }
        }
    }

    public void disable(View... views) {
        toggleCLickbleView(false, views);
    }

    /**
     * Shared by enable and disable; only setClickable changes, and the views' enabled state is
     * left alone.
     */
    private void toggleCLickbleView(boolean clickable, View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    v.setClickable(clickable);
                }
            }
        }
    }

    public void enable(View... views) {
        toggleCLickbleView(true, views);
    }

    public void showSnackbar(View view, String msg, View.OnClickListener actionLstner, String btnTxt) {
        // The action button is added only when both the text and the listener are given; otherwise
        // a plain long Snackbar is shown.
        if (btnTxt != null && actionLstner != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction(btnTxt, actionLstner).show();
        } else {
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
        }

    }

    public void setVisiblity(boolean visible, View... views) {
        if (views != null) {
            for (View v : views) {
                if (v != null) {
                    // Hidden views use GONE, so they also give up their layout space instead of
                    // leaving blank gaps.
                    v.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

    }

    public void show(View... views) {
        setVisiblity(true, views);
    }

    public void hide(View... views) {
        setVisiblity(false, views);

    }

    /**
     * Empty by default; subclasses that call setCLicks override this to handle the clicks.
     */
    @Override
    public void onClick(View view) {

    }

    public void setFragment(FragmentActivity fragmentActivity, android.app.Fragment fragment, int containerID) {

        // Uses the framework FragmentManager from the activity, not the support one, so the
        // fragment must be an android.app.Fragment.
        FragmentManager fragmentManager = fragmentActivity.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerID, fragment);
        // commit only schedules the replace, which runs later on the main thread, not before this
        // method returns.
        fragmentTransaction.commit();
        Timber.d("frag instance created");
    }

}
