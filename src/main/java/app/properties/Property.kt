package app.properties

/** An analytics property that the services store under its key. */
interface Property {
    val key: String
}

/** A property that the services also keep as a user property; one that identifies the user sets useIdentify. */
interface IdentityProperty : Property {
    val useIdentify: Boolean get() = false
}
