package app.activity2

/** The records of an activity as the repository loads them; each activity's record list model is one. */
interface ConfigPayload
