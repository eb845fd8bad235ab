/*
 * Empty support Fragment; it inherits the default onCreateView, which supplies no view.
 */
package com.bradatra.module.main.fragment;

import android.support.v4.app.Fragment;

public class NullFragment extends Fragment {
}
