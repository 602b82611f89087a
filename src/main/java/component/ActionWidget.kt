package component

/** A widget that emits actions, and one that emits input values. */
typealias ActionWidget = widget.ItemFlowSource
typealias ObservableWidget = widget.InputWidget<*>
