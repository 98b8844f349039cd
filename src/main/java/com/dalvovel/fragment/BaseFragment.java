package com.dalvovel.fragment;

import androidx.fragment.app.Fragment;

import com.dalvovel.utils.Utils;

/**
 * The app's fragments extend this to share the Utils messages and context.
 */
public class BaseFragment extends Fragment implements Utils {
}
