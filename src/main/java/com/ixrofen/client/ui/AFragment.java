/*
 * Supplies this fragment's view by inflating the activity_a layout without attaching it to the
 * container, keeping it in the inherited fragmentView field and returning it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;

public class AFragment extends AiFabaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.activity_a, container, false);
        return fragmentView;
    }
}
