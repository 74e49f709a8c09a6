/*
 * Shows the sign-in landing view, whose login button swaps the content of the frameSign container
 * for a new FragmentSignIn.
 */
package com.valrebex.bams.sales.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrebex.bams.sales.R;

public class FragmentSignHome extends Fragment {

    public FragmentSignHome() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_home, container, false);
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replace without addToBackStack: this fragment is removed, and the back button
                // does not bring it back.
                getFragmentManager().beginTransaction().replace(R.id.frameSign, new FragmentSignIn()).commit();
            }
        });
        return view;
    }
}
