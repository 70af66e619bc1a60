package com.garlero.mydoc.response.invoice

import com.garlero.mydoc.base.ApiResponse

/**
 * The answer to creating an episode's invoice (POST api/v5/me/invoices); only its success is read.
 */
class CreateInvoiceResponse : ApiResponse()
