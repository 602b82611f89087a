package app.coordinator2

/** The activity that shows a fragment destination and its toolbar (MainActivity). */
typealias DestinationHost = app.alnoro.model.Navigator
