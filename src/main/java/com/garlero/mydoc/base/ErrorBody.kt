package com.garlero.mydoc.base

/**
 * The body of a 422 answer, which RetrofitException parses to see that it can be read.
 */
class ErrorBody
