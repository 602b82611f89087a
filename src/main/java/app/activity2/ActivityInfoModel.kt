package app.activity2

/** An activity as the repository loads, unlocks or updates it. */
interface ActivityInfoModel
