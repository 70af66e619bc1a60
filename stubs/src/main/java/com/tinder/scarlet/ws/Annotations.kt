// Stand-in for Scarlet 0.2 (com.tinder.scarlet.ws): the marks on the methods of a Scarlet interface.
package com.tinder.scarlet.ws

/** The method returns a stream of received messages, state transitions or websocket events. */
@Target(AnnotationTarget.FUNCTION)
annotation class Receive

/** The method sends its one argument as a message. */
@Target(AnnotationTarget.FUNCTION)
annotation class Send
