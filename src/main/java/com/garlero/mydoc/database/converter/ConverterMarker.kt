/*
 * Declares an empty class with no fields or methods.
 */
package com.garlero.mydoc.database.converter

class ConverterMarker
