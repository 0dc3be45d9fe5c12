package com.quararen.frame;

import androidx.fragment.app.Fragment;

/** Root of the app's fragments. */
public class FinalFragment extends Fragment {
}
