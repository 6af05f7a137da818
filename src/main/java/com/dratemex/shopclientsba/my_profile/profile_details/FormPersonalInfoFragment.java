/*
 * Supplies the personal-details form page: each instance inflates its layout without attaching it,
 * and the profile screen fills and reads that page's text fields by their tags at the top level.
 */
package com.dratemex.shopclientsba.my_profile.profile_details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratemex.shopclientsba.R;

public class FormPersonalInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_form_personal_info, container, false);
    }
    public static FormPersonalInfoFragment newInstance() {
        return new FormPersonalInfoFragment();
    }
}
