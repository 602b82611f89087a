/*
 * Declares a Fragment subclass that adds no members and overrides nothing.
 */
package com.evratia.android.app.view

import androidx.fragment.app.Fragment

class DuckFragment : Fragment()
