package lesson.model

/** The user's state in a therapy as it is cached: see app.alnoro.TherapySession. */
interface TherapyStateModel
