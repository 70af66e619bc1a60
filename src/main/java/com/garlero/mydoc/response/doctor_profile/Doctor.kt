package com.garlero.mydoc.response.doctor_profile

/** The doctor details of a profile: the same record as the doctor list's [com.garlero.mydoc.response.doctorlist.Doctor]. */
typealias Doctor = com.garlero.mydoc.response.doctorlist.Doctor
