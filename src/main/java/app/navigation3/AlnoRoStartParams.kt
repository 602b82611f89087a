package app.navigation3

import navigation2.NavParams

/**
 * Carries AlnoRoParams as the startParams that NavParams requires.
 */
class AlnoRoStartParams(override val startParams:AlnoRoParams): NavParams
