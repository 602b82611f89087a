/*
 * A NavHostFragment subclass that adds no behaviour of its own.
 */
package com.evratia.android.app.ui

import androidx.navigation.fragment.NavHostFragment

class ActivityHostFragment : NavHostFragment()
