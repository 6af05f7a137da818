/*
 * Supplies the bank-details form page and turns its account-type field into a picker: choosing an
 * entry from a two-item popup menu writes that entry's text into the field.
 */
package com.dratemex.shopclientsba.my_profile.profile_details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shehabic.droppy.DroppyClickCallbackInterface;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;

public class FormBankDetailsFragment extends Fragment{

    @BindView(R.id.edt_acc_type)
    EditText edt_acc_type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_form_bank_details,container,false);
        ButterKnife.bind(this,view);
        try {

            // The callback's id is used as an index into this array, so id 0 writes "Savings" and
            // id 1 writes "Current".
            final String[] tittles= Utils.makeStringArray("Savings","Current");

            Utils.createPopupMenu(getActivity(), edt_acc_type, new DroppyClickCallbackInterface() {
                @Override
                public void call(View v, int id) {
                    edt_acc_type.setText(tittles[id]);
                }
            }, tittles)
                    .build();

        } catch (Throwable throwable) {
            // Any failure while building the menu is only logged, so the form page still appears,
            // just without the picker.
            throwable.printStackTrace();
        }


        return view;
    }
    public static FormBankDetailsFragment newInstance() {
        return new FormBankDetailsFragment();
    }
}
