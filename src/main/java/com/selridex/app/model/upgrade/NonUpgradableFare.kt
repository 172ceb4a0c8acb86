package com.selridex.app.model.upgrade

/**
 * Stands for the leg of an upgrade offer that has no upgradeable fare: it carries only that leg's
 * departure date, nothing to pay and no service or fare id.
 */
class NonUpgradableFare(
    val date: String?
) : UpgradeableFare(date, null, false, "", "")
