package app.activity2

/** A change to save for an activity, such as its goals. */
interface TrackedPayload
