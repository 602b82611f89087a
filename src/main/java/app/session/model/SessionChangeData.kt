/*
 * Pairs the session before a change with the session after it.
 */
package app.session.model

import app.progress.ProgressSession

data class SessionChangeData(val previousSession: ProgressSession, val currentSession: ProgressSession)
