/*
 * One element of EmcResponse's data list, with every field non-null; some timestamps are Date,
 * while start_date and updated_at stay String.
 */
package com.garlero.mydoc.response.profile_emc

import java.util.Date

data class Data(
    val attachment_id:Int,
    val created_at:Date,
    val doctor_id:Int,
    val emc_number:String,
    val end_date: Date,
    val episode_id:Int,
    val file:String,
    val group_id:Int,
    val id:String,
    val issue_date: Date,
    val patient_id:Int,
    val reason:String,
    val start_date:String,
    val updated_at:String

)
