package callback

/** A handler that takes a schedule's id, date and time (the slot the checkout's list raises). */
typealias ScheduleSelectionHandler = (Int, String, String) -> Unit
