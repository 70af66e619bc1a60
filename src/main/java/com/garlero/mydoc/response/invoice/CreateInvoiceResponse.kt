package com.garlero.mydoc.response.invoice

import com.garlero.mydoc.base.ApiResponse

/**
 * The answer to creating an episode's invoice; only its status is read.
 */
class CreateInvoiceResponse : ApiResponse()
