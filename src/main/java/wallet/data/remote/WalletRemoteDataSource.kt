package wallet.data.remote

/** The wallet as the server sends it. */
interface WalletRemoteDataSource
