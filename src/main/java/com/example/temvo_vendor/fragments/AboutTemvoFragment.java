package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.example.temvo_vendor.R;

/**
 * About screen. Its text is all in the layout; only the back button is wired.
 */
public class AboutTemvoFragment extends Fragment {

    public AboutTemvoFragment() {
        super(R.layout.fragment_about_temvo);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.ivBack).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
    }
}
