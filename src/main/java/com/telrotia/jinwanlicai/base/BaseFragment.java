/*
 * Abstract support-library Fragment subclass that adds no members, so it cannot be instantiated
 * directly.
 */
package com.telrotia.jinwanlicai.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
