/*
 * Being a fun interface, it can be implemented by a lambda.
 */
package app.alnoro.listener

import app.screen.BelvotiaDestination

/**
 * Generic widget→parent callback.
 */
fun interface ItemActionListener {
    fun onItemAction(action: BelvotiaDestination)
}
