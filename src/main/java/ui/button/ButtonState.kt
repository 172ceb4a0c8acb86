/*
 * Visual states of PrimaryButton; only DEFAULT accepts clicks, LOADING shows a spinner.
 */
package ui.button

enum class ButtonState { DEFAULT, DISABLED, LOADING }
