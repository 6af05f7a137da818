/*
 * Listener that a fragment calls with a long id on interaction.
 */
package com.dratemex.shopclientsba.utils.common.interfaces;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(long id);
}
