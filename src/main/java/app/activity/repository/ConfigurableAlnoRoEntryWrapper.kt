/*
 * Wraps a ConfigurableAlnoRoEntry as an Outcome; the record property returns the wrapped entry.
 */
package app.activity.repository

import com.evratia.android.api.model.activity.alnoro.ConfigurableAlnoRoEntry
import app.activity2.Outcome

class ConfigurableAlnoRoEntryWrapper(
    override val record: ConfigurableAlnoRoEntry
) : Outcome<ConfigurableAlnoRoEntry>
