/*
 * Holds the match status, schedule ID and team ID given to the constructor in mutable properties,
 * serializable with Java serialization.
 */
package net.renleria.model

import java.io.Serializable

class UploadUserAutograph( matchStatus:String,  scheduleId: String,  teamId: String): Serializable {

    var matchStatus: String = ""
    var scheduleId: String = ""
    var teamId: String = ""

    init {
        this.matchStatus=matchStatus
        this.scheduleId=scheduleId
        this.teamId=teamId
    }
}
