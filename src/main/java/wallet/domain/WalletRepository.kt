package wallet.domain

/** The wallet's tickets as the feature layer reads them, over its remote and local sources. */
interface WalletRepository
