/*
 * Declares an Activity subclass that adds no members and overrides nothing.
 */
package com.evratia.android.app.view

import android.app.Activity

class ComposeTesterActivity : Activity()
