/*
 * Lists the two categories a message's type field can take.
 */
package app.messages

enum class MessageType {
    MARKETING,
    DISRUPTION
}
