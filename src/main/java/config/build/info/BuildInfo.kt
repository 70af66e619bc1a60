package config.build.info

/**
 * What a build is made for; each flavour of the app names its own in AppBuildInformation.
 */
object BuildInfo {
    enum class AppFlavor { DEV, PROD }
}
