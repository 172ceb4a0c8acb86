/*
 * Module-internal WalletRepository implementation that holds the remote and local wallet data
 * sources and four ticket and leg mappers, all supplied through its constructor.
 */
package wallet.data.repository

import feature.tickets.mapper.LegEntityHolder
import feature.tickets.mapper.LegEntityMapper
import feature.tickets.mapper.PortionAndLegDtoMapper
import feature.tickets.mapper.TicketEntityMapper
import wallet.WalletDataSource as WalletLocalDataSource
import wallet.data.remote.WalletRemoteDataSource
import wallet.domain.WalletRepository

internal class WalletRepositoryImpl(
    private val walletRemoteDataSource: WalletRemoteDataSource,
    private val walletLocalDataSource: WalletLocalDataSource,
    private val ticketDtoMapper: PortionAndLegDtoMapper,
    private val ticketEntityMapper: TicketEntityMapper,
    private val ticketDetailsEntityMapper: LegEntityHolder,
    private val legEntityMapper: LegEntityMapper
) : WalletRepository
