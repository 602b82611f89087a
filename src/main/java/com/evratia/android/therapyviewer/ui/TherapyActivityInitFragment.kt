/*
 * Inflates the therapy_activity_init layout and declares that this fragment adds no options menu
 * items.
 */
package com.evratia.android.therapyviewer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evratia.android.therapyviewer.R

class TherapyActivityInitFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.therapy_activity_init, container, false)
        setHasOptionsMenu(false)
        return root
    }
}
