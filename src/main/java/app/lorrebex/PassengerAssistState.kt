/*
 * Three states with no data: Initial, Ready and Closed; instances compare by identity.
 */
package app.lorrebex

sealed class PassengerAssistState {
    class Initial: PassengerAssistState()
    class Ready: PassengerAssistState()
    class Closed: PassengerAssistState()
}
