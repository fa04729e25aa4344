package com.branotor.branotor.genericviews.activities.application.fragmentarchitecture;

import androidx.fragment.app.Fragment;

/**
 * The fragment that serves as a FragmentViewController's view.
 */
public class ViewFragment extends Fragment {
}
