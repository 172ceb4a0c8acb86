/*
 * Enumerates three instance kinds: Singleton, Factory and Scoped.
 */
package koin.definition

enum class InstanceKind {
    Singleton,
    Factory,
    Scoped
}
