/*
 * Empty fragment whose dependency injection is inherited wholly from DaggerFragment.
 */
package com.evvarel.android.widgets.fragments;

import dagger.android.support.DaggerFragment;

public class ZoomerFragment extends DaggerFragment {

}
