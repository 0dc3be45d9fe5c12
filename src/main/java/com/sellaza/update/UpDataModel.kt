package com.sellaza.update

/**
 * The newest app version as the version check answers it.
 */
class UpDataModel {
    /** Version code of the new build, compared with the installed one. */
    var code: String = ""

    /** "1": forced, "2": optional, "3": offered only on a manual check. */
    var updateType: String = ""

    /** Where the apk is downloaded from. */
    var url: String = ""

    var versionName: String = ""

    /** What is new, shown in the update dialog. */
    var content: String = ""
}
