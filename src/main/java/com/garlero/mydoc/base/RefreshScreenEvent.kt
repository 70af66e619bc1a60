/*
 * Posted on the EventBus; subscribed screens receive refreshType through onRefresh.
 */
package com.garlero.mydoc.base

data class RefreshScreenEvent(val refreshType: Int)
