/*
 * Holds the account details returned for a patient who signs in again. Every field is nullable, so
 * values missing from the response become null.
 */
package com.garlero.mydoc.response

import java.util.Date

/**
 * Field names keep their snake_case form so they match the response keys one to one.
 */
data class PatientReLoginAccount(val id:Int?,
                                 val title:String?,
                                 val first_name:String?,
                                 val last_name:String?,
                                 val email:String?,
                                 val email_error:String?,
                                 val contact:String?,
                                 val type:List<String>?,
                                 val updated_at:Date?,
                                 val image_url:String?,
                                 val chat_id_username:String?,
                                 val status:String?,
                                 val groups:List<String>?,
                                 val roles:List<String>?
)
