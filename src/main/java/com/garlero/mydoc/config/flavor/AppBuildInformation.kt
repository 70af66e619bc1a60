package com.garlero.mydoc.config.flavor

import config.build.info.BuildInfo

/**
 * The flavour this build is: the production app, which shows chat pushes as system notifications
 * and fetches their episode (a development build only posts them in the app while in the foreground).
 */
object AppBuildInformation {
    fun getAppFlavor(): BuildInfo.AppFlavor = BuildInfo.AppFlavor.PROD
}
