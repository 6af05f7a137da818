/*
 * Supplies the address-details form page: each instance inflates the address form layout without
 * attaching it, and the profile screen fills and reads that page's text fields by their tags.
 */
package com.dratemex.shopclientsba.my_profile.profile_details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratemex.shopclientsba.R;

public class FormAddressDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_form_address_details,container,false);
    }
    public static FormAddressDetailsFragment newInstance(){
        return new FormAddressDetailsFragment();
    }

}
