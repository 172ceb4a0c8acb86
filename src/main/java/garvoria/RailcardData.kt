/*
 * A railcard type and count. describe() renders type "A" with quantity 2 as "A:2".
 */
package garvoria

data class RailcardData constructor(val type: String, val quantity: Int) {

	fun describe(): String = "${type}:$quantity"
}
