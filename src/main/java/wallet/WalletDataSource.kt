package wallet

/**
 * The wallet's local store; app.wallet.WalletRepository backs it with the generated wallet queries.
 */
interface WalletDataSource
