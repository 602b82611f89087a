/*
 * Declares a concrete view model that adds nothing to what it inherits from BaseAppViewModel.
 */
package app.base

import app.core.base.BaseAppViewModel

class AppBaseComponent : BaseAppViewModel()
