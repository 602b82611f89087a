package app.journal

/** An example record shown on a journal's examples screen; each journal type has its own kind. */
interface JournalRecord
