package cloud

/** The requests the cloud stand-in answers, one group per file; a new group is added here. */
val routeTable: List<Route> = AccountRoutes.routes + PushRoutes.routes + AlertRoutes.routes + EventRoutes.routes + ArmRoutes.routes + PlayerRoutes.routes + ExportRoutes.routes
