/*
 * Three loading phases; the refund selection reducer sets LOADING.
 */
package refunds.reasondetail

enum class LoadState {
    LOADED, LOADING, FAILED
}
