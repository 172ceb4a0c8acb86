package feature.tickets.mapper

/** One step of the wallet's ticket mapping (between server, stored and screen forms). */
internal class LegEntityMapper
