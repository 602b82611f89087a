package navigation

/** The day view's name for the Navigator that resolves a Destination (DestinationResolver). */
typealias DestinationProvider = app.coordinator2.Navigator
