/*
 * Common base for the feature fragments; onAttach only forwards to Fragment and adds nothing.
 */
package com.fendevia.tarotreading.horoscope.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }
}
